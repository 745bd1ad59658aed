/*
 * Declares showing a list of user fields and reporting how many exist.
 */
package unnamed;

import com.kf5.sdk.ticket.entity.UserField;

import java.util.List;

public interface UserFieldView extends BaseTicketView {

    void showUserFields(List<UserField> userFields);

    int getFieldCount();
}

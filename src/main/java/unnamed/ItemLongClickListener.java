/*
 * Callback that receives the pressed view and the item position and returns a boolean.
 */
package unnamed;

import android.view.View;

public interface ItemLongClickListener {

    boolean onItemLongClick(View view, int position);

}

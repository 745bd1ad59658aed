/*
 * Declares view callbacks to show user info, prompt login, and select a tab.
 */
package unnamed;

public interface ProfileView extends BaseView {

    void updateUserInfo(String path, String cartCount);

    void showLoginPrompt();

    void setSelectedTab(int tabId);
}

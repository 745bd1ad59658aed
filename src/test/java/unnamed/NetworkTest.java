/*
 * Robolectric tests that call the app's API wrappers straight against a locally started backend
 * server and check what comes back to RxSubscriber callbacks. Each callback stores its result in
 * an AtomicReference, and awaitAnswer holds the test until that reference is set. The first test
 * checks that the address list arrives on the main thread and matches the backend's size. The
 * second checks that the password login is refused with code 1002 and then succeeds with the right
 * password.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.welritor.club.bean.AddressBean;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.util.rx.RxSubscriber;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import com.welritor.club.AppRunner;

/**
 * Calls through the app's API wrappers reach the backend stand-in on this machine, and its
 * answers come back to the subscriber on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once for the whole class, before any test makes a call.
        BackendServer.start();
    }

    static void awaitAnswer(AtomicReference<?> answer) {
        // Any non-null value counts as an answer, whether data, a token or an error code.
        AppRunner.until("an answer from the stand-in", () -> answer.get() != null);
    }

    @Test
    public void addressListArrivesOnMainThread() throws Exception {
        AppRunner.signIn(); // the address list is the signed-in user's

        AtomicReference<Object[]> answer = new AtomicReference<>();
        ApiRepository.getInstance().getAddressList(new RxSubscriber<List<AddressBean>>(null) {
            @Override
            public void onNextAction(List<AddressBean> data) {
                // Both the data and whether the callback ran on the main looper are saved
                // together, so the test can check them after the wait.
                answer.set(new Object[]{data, Looper.myLooper() == Looper.getMainLooper()});
            }
        });
        awaitAnswer(answer);
        // The expected count is the size of the backend's array stored under the route's own name.
        assertEquals(BackendServer.running.backend.data.getAsJsonArray("app/getAddressList").size(), ((List<?>) answer.get()[0]).size());
        assertTrue("answer off the main thread", (Boolean) answer.get()[1]);
    }

    @Test
    public void passwordLoginRefusesWrongPasswordAndSignsInWithRightOne() throws Exception {
        AtomicReference<Object> refused = new AtomicReference<>();
        // The first subscriber overrides only the error callback, so an answer counts only if the
        // login is refused.
        AccountApi.getInstance().loginWithPassword(new RxSubscriber<TokenBean>(null) {
            @Override
            public void onErrorAction(int code) {
                refused.set(code);
            }
        }, "13800000001", "wrong", "", "");
        awaitAnswer(refused);
        // The boxed code is compared with 1002 as an Integer.
        assertEquals(1002, refused.get());

        AtomicReference<Object> signedIn = new AtomicReference<>();
        // This subscriber saves a token or an error code, so a failed sign-in ends the wait with
        // the code showing in the assertion message rather than hanging.
        AccountApi.getInstance().loginWithPassword(new RxSubscriber<TokenBean>(null) {
            @Override
            public void onNextAction(TokenBean token) {
                signedIn.set(token);
            }

            @Override
            public void onErrorAction(int code) {
                signedIn.set(code);
            }
        }, "13800000001", "club1234", "", "");
        awaitAnswer(signedIn);
        assertTrue("sign-in failed: " + signedIn.get(), signedIn.get() instanceof TokenBean);
    }
}

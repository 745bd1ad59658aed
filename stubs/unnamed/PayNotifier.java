// Stand-in for the one-key login SDK's notifier type (the SDK is not served); nothing here notifies.
package unnamed;

public interface PayNotifier {
}

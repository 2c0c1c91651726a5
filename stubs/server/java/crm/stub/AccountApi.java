package crm.stub;

/** The stand-in backend's endpoints for one area of the app. */
final class AccountApi {
    private AccountApi() {
    }

    static void register(StubServer server) {
    }
}

package crm.stub;

/** The stand-in backend's endpoints for one area of the app. */
final class CustomerApi {
    private CustomerApi() {
    }

    static void register(StubServer server) {
    }
}

package crm.stub;

/** The stand-in backend's endpoints for one area of the app. */
final class WebApi {
    private WebApi() {
    }

    static void register(StubServer server) {
    }
}

package crm.stub;

/** The stand-in backend's endpoints for one area of the app. */
final class StationApi {
    private StationApi() {
    }

    static void register(StubServer server) {
    }
}

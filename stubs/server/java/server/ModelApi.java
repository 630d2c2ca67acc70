package server;

/** Stand-in server URLs for matching models, their groups and indicators. */
public class ModelApi implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
    }
}

package server;

/** Stand-in server URLs for test machine applications and configurations. */
public class TestMachineApi implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
    }
}

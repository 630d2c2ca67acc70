package server;

/** Stand-in server URLs for joining and creating a company, company profile and credentials. */
public class CompanyApi implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
    }
}

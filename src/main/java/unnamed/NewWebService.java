package unnamed;

/** Service of the separate new-web API (AppConfigHelper.getNewWebApiBase); the files call none of its endpoints yet. */
public interface NewWebService {
}

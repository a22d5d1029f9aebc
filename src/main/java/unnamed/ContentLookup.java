/*
 * Declares validity, result and count lookups on a Contact, sharing one LookupHelper.
 */
package unnamed;

public interface ContentLookup {

    LookupHelper helper = new LookupHelper();

    boolean isValid(Contact contact);

    LookupResult getResult(Contact contact);

    int getCount(Contact contact);
}

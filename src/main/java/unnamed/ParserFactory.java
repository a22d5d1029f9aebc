/*
 * Adapts a ConfigParser to ParserProvider by parsing the named JSON and wrapping the result, along
 * with fresh ParserOptions and the name, in a ParserResult.
 */
package unnamed;

import org.json.JSONObject;

public final class ParserFactory implements ParserProvider {
    public final ConfigParser delegate;

    @Override
    public final ParserResult create(String name, JSONObject json) throws ConfigParseException {
        // A ConfigParseException from the delegate propagates unchanged, and no result is built.
        ParsedConfig parsed = this.delegate.parse(name, json);
        return new ParserResult(parsed, new ParserOptions(), name);
    }

    public ParserFactory(ConfigParser delegate) {
        this.delegate = delegate;
    }
}

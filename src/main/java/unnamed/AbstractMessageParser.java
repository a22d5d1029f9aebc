/*
 * Base for typed message parsers; loading the class calls ParserRegistry.getEmptyRegistry() once.
 */
package unnamed;

public abstract class AbstractMessageParser<MessageType extends ParsedMessage>
        implements MessageParser<MessageType>{

    static  {
        ParserRegistry.getEmptyRegistry();
    }

}

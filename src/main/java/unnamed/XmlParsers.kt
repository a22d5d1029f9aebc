/*
 * Gives gson-xml a creator that builds a new pull parser from a fresh factory on every call.
 */
package unnamed

import com.stanfy.gsonxml.XmlParserCreator
import org.xmlpull.v1.XmlPullParserFactory

/** The XML parsers gson-xml reads the MacCMS api answers with. */
object XmlParsers {
    val creator = XmlParserCreator { XmlPullParserFactory.newInstance().newPullParser() }
}

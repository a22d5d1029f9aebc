/*
 * Receives font-loading events for one named font and passes them to a FontLoader: a new family
 * name goes into the loader's request and notifies its observer, and a loaded font goes to
 * onFontLoaded.
 */
package unnamed;

public final class FontLoaderCallback extends LoadCallback {
    public String fontName;
    public FontLoader loader;

    @Override
    public final void setFamilyName(String name) {
        // The request and observer fields are cast to FontRequest and FontObserver, so the loader
        // must hold those types or the cast throws.
        FontLoader fontLoader = this.loader;
        ((FontRequest) fontLoader.request).familyName = name;
        ((FontObserver) fontLoader.observer).onChanged();
    }

    @Override
    public final void applyFont(LoadedFont font) {
        // Passes the font's data and the font object itself, together with the name this callback
        // was built with.
        this.loader.onFontLoaded(this.fontName, font.getData(), font);
    }

    public FontLoaderCallback(String fontName, FontLoader loader) {
        this.fontName = fontName;
        this.loader = loader;
    }
}

package af.worker;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import af.db.tables.MateWebNavDb;

// Carries the generic list type for parsing the web navigation JSON.
public final class WebNavListTypeToken extends TypeToken<List<MateWebNavDb>> {
}

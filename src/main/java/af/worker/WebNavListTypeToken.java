package af.worker;

import java.util.List;

import unnamed.JsonTypeToken;
import unnamed.MateWebNavEntity;

// Carries the generic list type for parsing the web navigation JSON.
public final class WebNavListTypeToken extends JsonTypeToken<List<MateWebNavEntity>> {
}

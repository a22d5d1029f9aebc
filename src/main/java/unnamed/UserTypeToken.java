package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps LoginedEntity in its generic superclass, where it can be read at runtime.
 */
public final class UserTypeToken extends TypeToken<LoginedEntity> {
}

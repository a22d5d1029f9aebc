/*
 * AutoValue value type pairing a config source, name and value with an OK or BAD_CONFIG status and
 * a description.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ConfigResult {
  public enum Status {
    OK,
    BAD_CONFIG
  };

  public abstract ConfigSource getConfig();

  public abstract String getName();

  public abstract String getValue();

  public abstract Status getStatus();

  public abstract String getDescription();
}

package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestUpdatable {
  Charset UTF_8 = Charset.forName("UTF-8");

  void updateDigest(MessageDigest md);

  // Implementations compare by value and keep hashCode consistent with it.
  @Override
  boolean equals(Object object);

  @Override
  int hashCode();
}

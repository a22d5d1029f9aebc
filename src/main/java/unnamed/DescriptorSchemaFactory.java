/*
 * Builds a CompositeInfoFactory from two message-info factories. GeneratedInfoFactory is placed
 * first, and protobuf's DescriptorMessageInfoFactory is placed second. The descriptor factory is
 * loaded by reflection and replaced by a NullSchemaFactory when loading fails.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class DescriptorSchemaFactory {
    // Used when the descriptor-based factory can't be loaded.
    public static final NullSchemaFactory FALLBACK = new NullSchemaFactory();

    public final MessageInfoFactory factory;

  public DescriptorSchemaFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    final MessageInfoFactory[] messageInfoFactories = new MessageInfoFactory[2];
    messageInfoFactories[0] = GeneratedInfoFactory.INSTANCE;
    MessageInfoFactory descriptorFactory;
    try {
      // The static getInstance method is invoked with a null target. Any failure, such as the
      // class being absent, is caught, so this step throws none of the constructor's declared
      // exceptions.
      descriptorFactory = (MessageInfoFactory)Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
    }
    catch (final Exception ex) {
      descriptorFactory = FALLBACK;
    }
    messageInfoFactories[1] = descriptorFactory;
    this.factory = new CompositeInfoFactory(messageInfoFactories);
      final Charset charset = ProtoInternal.CHARSET;
  }

}

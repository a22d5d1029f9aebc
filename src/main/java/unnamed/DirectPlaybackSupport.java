/*
 * Probes the platform AudioTrack for formats it can play directly. One method finds the largest
 * channel count for a given encoding and sample rate; the other lists the encodings that pass a
 * fixed 48 kHz probe.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.Iterator;

public final class DirectPlaybackSupport {
   public static int findSupportedChannelCount(int encoding, int sampleRate, bfa attributes) {
      // Counts down from 10, so the first supported count found is the largest; counts whose mask
      // is 0 are skipped, and 0 is returned when none pass.
      for(int channels = 10; channels > 0; --channels) {
         int channelMask = AudioUtil.channelMaskForCount(channels);
         if (channelMask != 0) {
            android.media.AudioFormat format = (new AudioFormat.Builder()).setEncoding(encoding).setSampleRate(sampleRate).setChannelMask(channelMask).build();
            if (AudioTrack.isDirectPlaybackSupported(format, attributes.a().a)) {
               return channels;
            }
         }
      }

      return 0;
   }

   public static nj9<Integer> getDirectPlaybackEncodings(bfa attributes) {
      ListBuilder encodings = new ListBuilder();
      LazyHolder holder = AudioEncodingConstants.encodingMap;
      // The encoding set is built on first use and stored on the shared holder, so later calls
      // reuse it.
      IntSet encodingSet = holder.cachedSet;
      if (encodingSet == null) {
         encodingSet = holder.createSet();
         holder.cachedSet = encodingSet;
      }

      Iterator iterator = encodingSet.iterateValues();

      while(true) {
         while(iterator.hasNext()) {
            int encoding = (Integer)iterator.next();
            int requiredSdk = AudioUtil.minSdkForEncoding(encoding);
            // Encodings that need a newer SDK than the device runs are skipped without probing.
            if (AudioUtil.SDK_INT >= requiredSdk) {
               android.media.AudioFormat format = (new AudioFormat.Builder()).setChannelMask(12).setEncoding(encoding).setSampleRate(48000).build();
               if (AudioTrack.isDirectPlaybackSupported(format, attributes.a().a)) {
                  encodings.add(encoding);
               }
            }
         }

         // Appended after the loop, whatever the probes found.
         encodings.add(2);
         return encodings.build();
      }
   }
}

/*
 * ObjectCallbacks implementation in which every callback ignores its arguments and returns at
 * once.
 */
package unnamed;

public final class NoOpCallbacks extends ObjectCallbacks {
   @Override
   public final void release() {
   }

   @Override
   public final void onShow(ObjectWrapper track) {
   }

   @Override
   public final void onAttach(ObjectWrapper track) {
   }

   @Override
   public final void onHide(ObjectWrapper track) {
   }

   @Override
   public final synchronized void onDetach(ObjectWrapper track) {
   }

   @Override
   public final void onUpdate(ObjectWrapper audioTrack, int bitrateDevice) {
   }

   @Override
   public final void register(String id, ObjectWrapper manifest) {
   }

   @Override
   public final void setCallback(CallbackTarget downloadService) {
   }

   /**
    * Returns null for every id; register keeps nothing, so no id is ever found.
    */
   @Override
   public final ObjectWrapper lookup(String id) {
      return null;
   }
}

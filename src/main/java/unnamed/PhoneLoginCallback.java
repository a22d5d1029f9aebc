/*
 * Handles the answer to a phone login request made from LoginActivity. On failure it hides the
 * loading indicator and shows the server's message. On success it puts the phone on the returned
 * user and shows a welcome text built from it. It then posts a UserUpdateEvent and sends a
 * USER_PHONE_LOGIN analytics event with channel, area, day and phone code. Finally it stores the
 * session and credentials and closes the activity. getType2 supplies the LoginedEntity type token.
 */
package unnamed;

import android.content.Context;

import anime.free.hd.R;

import app.search.LoginActivity;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneLoginCallback extends ResponseObserver {
 public final String phone;

 public final LoginActivity activity;

 public final RegisterRequest credentials;

 @Override
 public final void onFailure(int errorCode, String errorMessage) {
   this.activity.hideLoading();
   AnalyticsHub.showFailure(errorMessage);
 }

 @Override
 public final void onSuccess(Object response) {
   // The response may be null; each later use of loginSession checks it first.
   LoginedEntity loginSession = (LoginedEntity)response;
   Timber.Forest forest = Timber.Forest;
   Objects.toString(loginSession);
   Objects.requireNonNull(forest);
   UserInfo2 loginUserData = null;
   if (loginSession != null) {
     loginUserData = loginSession.getUser();
   }

   if (loginUserData != null) {
     // Replaces the user's mobile with the phone typed in, so the session stored below carries it.
     loginUserData.setMobile(this.phone);
   }

   String format = this.activity.getString(R.string.welcome);
   Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.welcome)");
   Object[] args = new Object[]{this.phone};
   // copyOf passes the phone as the only vararg, so the welcome format's first placeholder gets
   // the phone.
   String welcomeText = String.format(format, Arrays.copyOf(args, args.length));
   Intrinsics.checkNotNullExpressionValue(welcomeText, "format(format, *args)");

   AnalyticsHub.showMessage(welcomeText);

   EventBus.getDefault().post(new UserUpdateEvent());
   this.activity.hideLoading();
   MetaPhoneAreaEntity countryCode = this.activity.metaPhoneAreaEntity;
   String phoneCode;
   String c;
   // The activity must have set metaPhoneAreaEntity before a success arrives; otherwise this
   // throws.
   if (countryCode == null) {
       Intrinsics.throwUninitializedPropertyAccessException("metaPhoneAreaEntity");
       throw null;
   } else {
       phoneCode = countryCode.getPhone_code();
       MetaPhoneAreaEntity areaEntity = this.activity.metaPhoneAreaEntity;
       if (areaEntity == null) {
         Intrinsics.throwUninitializedPropertyAccessException("metaPhoneAreaEntity");
         throw null;
       } else {
         c = areaEntity.getCn();
         Intrinsics.checkNotNullParameter(phoneCode, "code");
         Intrinsics.checkNotNullParameter(c, "cn");
         HashMap<String, String> params = new HashMap<String, String>();

         Context appContext = FrameworkData.context;
         if (appContext == null) {
           Intrinsics.throwUninitializedPropertyAccessException("context");
           throw null;
         }
         String channel = ChannelUtils.getChannel(appContext);
         boolean channelMissing;
         if (channel != null && !StringUtils.isBlank(channel)) {
           channelMissing = false;
         } else {
           channelMissing = true;
         }

         // Channel falls back to "F" when getChannel returns null or blank, e.g. "" gives "F";
         // otherwise a second lookup sets the real channel.
         channel = "F";
         if (!channelMissing) {
           appContext = FrameworkData.context;
           if (appContext == null) {
             Intrinsics.throwUninitializedPropertyAccessException("context");
             throw null;
           }
           channel = ChannelUtils.getChannel(appContext);
         }

         Intrinsics.checkNotNullExpressionValue(channel, "c");
         params.put("channel", channel);
         params.put("AREA", c);
         String currentDay = AppUtils.INSTANCE.getCurrentDate();
         params.put("DAY", currentDay);
         params.put("CODE", phoneCode);
         // A null listener list means no analytics event is sent; any exception from a listener is
         // swallowed, so login still completes, but the listeners after it are skipped.
         List listeners = AnalyticsHub.listeners;
         if (listeners != null) {
           try {
             if (StringUtils.equalsText("USER_PHONE_LOGIN", "LANGUAGE", false)) {
               ((EventListener2)listeners.get(listeners.size() - 1)).onEvent("USER_PHONE_LOGIN", params);
             } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                 listener.onEvent("USER_PHONE_LOGIN", params);
               }
             }
           } catch (Exception ex) {
             ;
           }

         }
       }
   }
   // The session is saved with the request's password first, then the user name is saved with a
   // null password.
   if ((loginSession != null)) {
     RegisterRequest request = this.credentials;
     String userName = this.phone;

     AppConfigHelper appConfig = AppConfigHelper.INSTANCE;
     appConfig.setAppUser(loginSession, request.getPasswd());
     appConfig.setUserNameAndPwd(userName, null);
   }

   // Closes the login screen only after the event, analytics and storage steps have run.
   this.activity.finish();
 }

 public PhoneLoginCallback(String phone,
     LoginActivity activity,
     RegisterRequest credentials) {
   this.phone = phone;
   this.activity = activity;
   this.credentials = credentials;
 }

 @Override
 public final Type getType2() {
   // The TypeToken subclass keeps LoginedEntity readable at runtime.
   return new UserTypeToken().getType();
 }
}

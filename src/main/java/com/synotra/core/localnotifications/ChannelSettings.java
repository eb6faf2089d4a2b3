package com.synotra.core.localnotifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSettings {

    public static final String TAG_NAME = "a";

    public String channelId;
    public String groupId;
    public CharSequence name;
    public String description;
    public int importance;
    public int lockScreenVisibility;
    public boolean shouldShowLights;
    public int lightColor;
    public boolean shouldVibrate;
    public long[] vibrationPattern;
    public Uri soundUri;

    /**
     * Audio attributes used together with the channel sound.
     */
    public AudioAttributes audioAttributes;

    /**
     * Defaults stand for any value the JSON lacks when parsing stops early.
     */
    public ChannelSettings()
    {
        channelId = "miscellaneous";
        groupId = "";
        name = "";
        description = "";
        importance = NotificationManager.IMPORTANCE_DEFAULT; //3
        lockScreenVisibility = Notification.VISIBILITY_PRIVATE; // 0
        shouldShowLights = false;
        shouldVibrate = false;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static ChannelSettings fromJson(String jsonData)
    {
        ChannelSettings ret = new ChannelSettings();
        try
        {
            // Fields are read in order and an exception stops at the first missing key, so earlier
            // fields keep the parsed values and later ones keep the defaults.
            JSONObject json = new JSONObject(jsonData);
            ret.channelId = json.getString("channelId"); // the id of this channel.
            ret.groupId = json.getString("groupId"); //the id of the group that this channel belongs to
            ret.importance = json.getInt("importance"); // the importance of this channel.
            ret.description = json.getString("description"); // A description of this channel.
            ret.name = json.getString("name"); // the name of this notification channel.
            ret.lockScreenVisibility = json.getInt("lockScreenVisibility"); // how visible this notification channel should be on the lockscreen.
            ret.shouldShowLights = json.getBoolean("shouldShowLights"); // whether lights should be shown or ignored for this notification channel.
            if(ret.shouldShowLights){
                // Light color is packed as 0xRRGGBB from the R, G and B entries, without an alpha
                // byte.
                ret.lightColor = (json.getJSONObject("lightColor").getInt("R") << 16) + (json.getJSONObject("lightColor").getInt("G") << 8) + (json.getJSONObject("lightColor").getInt("B")); // the color of the lights for this notification channel.
            }
            ret.shouldVibrate = json.getBoolean("shouldVibrate"); // whether vibration should be enabled or ignored for this notification channel.
            if(ret.shouldVibrate) {
                // Sound is optional; an absent or empty "Uri" leaves soundUri null, which gives
                // the channel no sound.
                if(json.has("Uri") && (! json.getString("Uri").isEmpty())) {
                    ret.soundUri = Uri.parse(json.getString("Uri")); // the sound for this notification.
                }
                ret.audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build(); // audio attributes of this notification.
                // Without a pattern the array stays null, and the platform then uses its default
                // vibration.
                if(json.has("vibrationPattern")) {
                    JSONArray jsonArray = json.getJSONArray("vibrationPattern");
                    long[] vibrationPattern = new long[jsonArray.length()];
                    for(int i = 0; i < jsonArray.length(); i++){
                        vibrationPattern[i] = jsonArray.getLong(i);
                    }
                    ret.vibrationPattern = vibrationPattern; // the vibration pattern for this notification channel.
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return ret;
    }
}

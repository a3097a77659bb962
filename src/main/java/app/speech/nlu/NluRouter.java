package app.speech.nlu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes what the user said to a domain: "打开<app>" is handled on the device; the online NLU
 * reply {"merged_res":{"semantic_form":{"raw_text":..,"results":[{"domain","intent","object",
 * "score"}]}}} goes by its first result's domain ("app" opens, "weather" tells the weather), and
 * anything else to the chat bot.
 */
public final class NluRouter {
    public static final NluRouter instance = new NluRouter();
    private static final String OPEN_PREFIX = "打开";

    /**
     * Launcher labels of the installed apps, lower case and without spaces or punctuation, to
     * their package names.
     */
    private HashMap<String, String> packagesByLabel;

    private NluRouter() {
    }

    public static NluRouter initialize() {
        instance.loadApps();
        return instance;
    }

    public void release() {
        packagesByLabel = null;
    }

    /**
     * True when the text was handled here, so the online NLU reply that follows is not routed.
     */
    public boolean handleFinalResult(String text, Listener listener) {
        if (StringUtils.isEmpty(text) || !text.startsWith(OPEN_PREFIX)) {
            return false;
        }
        String appName = text.substring(OPEN_PREFIX.length()).replaceAll("[\\p{P}\\s]", "");
        String packageName = findPackage(appName);
        if (packageName == null) {
            return false;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("appname", appName);
        data.put("packageName", packageName);
        listener.onDomainOpen(new DomainEntity("app", "open", data, 1.0));
        return true;
    }

    public void handleOnlineResult(String json, Listener listener) {
        JSONObject semanticForm;
        try {
            JSONObject merged = new JSONObject(json).optJSONObject("merged_res");
            semanticForm = merged == null ? null : merged.optJSONObject("semantic_form");
        } catch (JSONException e) {
            Logger.error(e);
            semanticForm = null;
        }
        if (semanticForm == null || semanticForm.optInt("err_no") != 0) {
            listener.onDomainError();
            return;
        }
        JSONArray results = semanticForm.optJSONArray("results");
        JSONObject first = results == null ? null : results.optJSONObject(0);
        if (first == null) {
            listener.parseUnitResult(json);
            return;
        }
        DomainEntity entity = toEntity(first);
        String domain = entity.getDomain();
        if ("app".equals(domain)) {
            HashMap<String, String> data = entity.getData();
            if (data != null && data.get("packageName") == null) {
                String packageName = findPackage(data.get("appname"));
                if (packageName != null) {
                    data.put("packageName", packageName);
                }
            }
            listener.onDomainOpen(entity);
        } else if ("weather".equals(domain)) {
            listener.onDomainWeather(entity);
        } else {
            listener.parseUnitResult(json);
        }
    }

    private static DomainEntity toEntity(JSONObject result) {
        HashMap<String, String> data = new HashMap<>();
        JSONObject object = result.optJSONObject("object");
        if (object != null) {
            JSONArray names = object.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                String name = names.optString(i);
                data.put(name, object.optString(name));
            }
        }
        Double score = result.has("score") ? result.optDouble("score") : null;
        return new DomainEntity(result.optString("domain", null), result.optString("intent", null), data, score);
    }

    /**
     * The package whose launcher label equals the name (ignoring case, spaces and punctuation),
     * or null.
     */
    private String findPackage(String appName) {
        if (StringUtils.isEmpty(appName)) {
            return null;
        }
        if (packagesByLabel == null) {
            loadApps();
        }
        return packagesByLabel.get(appName.replaceAll("[\\p{P}\\s]", "").toLowerCase());
    }

    private void loadApps() {
        HashMap<String, String> apps = new HashMap<>();
        Context context = AppMaster.getInstance().getContext();
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(main, 0);
        for (ResolveInfo info : infos) {
            CharSequence label = info.loadLabel(pm);
            if (label != null) {
                apps.put(label.toString().replaceAll("[\\p{P}\\s]", "").toLowerCase(), info.activityInfo.packageName);
            }
        }
        packagesByLabel = apps;
    }

    public interface Listener {
        void onDomainError();

        void onDomainOpen(DomainEntity entity);

        void onDomainWeather(DomainEntity entity);

        void parseUnitResult(String json);
    }
}

/*
 * Stand-in for the phone that hosts the app: Robolectric runs it here. This start does the host's
 * part: it serves stubs/data.json with the back-end replacement, stores the preferences that a
 * sign-in of the data file's first buyer leaves, launches SplashActivity through to the home
 * screen and prints what that screen shows. README: mvn -q test -Dtest=StartApp
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvatix.couponshop.Activities.MainActivity;
import com.syvatix.couponshop.Activities.SplashActivity;
import com.syvatix.couponshop.R;
import com.syvatix.couponshop.Utils.Allsharedpreference;
import com.syvatix.couponshop.Utils.Constants;
import com.syvatix.couponshop.Utils.SharedPrefsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** Serves the data file and points the app's server setting at it. */
    public static BackendServer startBackend(Path dataFile) throws Exception {
        BackendServer backend = BackendServer.start(dataFile, 0);
        System.setProperty("couponshop.server", backend.baseUrl());
        return backend;
    }

    /** Stores what a sign-in of this buyer of the data file leaves in the preferences. */
    public static void signIn(Path dataFile, String buyerID) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        data.getAsJsonArray("buyers").forEach(element -> {
            JsonObject buyer = element.getAsJsonObject();
            if (buyer.get("BuyerID").getAsString().equals(buyerID)) {
                SharedPrefsData.putString(context, Constants.BuyerID, buyerID, Constants.PREF_NAME);
                SharedPrefsData.putString(context, Constants.SessionID, buyer.get("SessionID").getAsString(), Constants.PREF_NAME);
                SharedPrefsData.putString(context, Constants.ApiKEY, buyer.get("ApiKey").getAsString(), Constants.PREF_NAME);
                SharedPrefsData.putString(context, Constants.Buyer_Name, buyer.get("Buyer_Name").getAsString(), Constants.PREF_NAME);
                SharedPrefsData.putString(context, Constants.PhoneNumber, buyer.get("PhoneNumber").getAsString(), Constants.PREF_NAME);
                new Allsharedpreference(context).setShared_Booleen("IS_ALREADY_LOGIN", true);
            }
        });
    }

    /** Launches SplashActivity and the screen it starts; returns that screen. */
    public static MainActivity launch(Intent extras) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity().putExtras(extras);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /** The texts of each row of a list, one list per row. */
    public static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The image URLs a banner slider holds. */
    public static List<String> slides(SliderLayout slider) throws ReflectiveOperationException {
        Field field = SliderLayout.class.getDeclaredField("mSliderAdapter");
        field.setAccessible(true);
        SliderAdapter adapter = (SliderAdapter) field.get(slider);
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            urls.add(adapter.getSliderView(i).getUrl());
        }
        return urls;
    }

    /**
     * Waits until the three banner sliders are filled (each answer fills its slider at once). A
     * test waits for this before leaving the home view: an answer landing on the next home view
     * would crash the indicator the sliders share.
     */
    public static void bannersLoaded(MainActivity main) throws InterruptedException {
        waitFor(() -> {
            try {
                return slides(main.findViewById(R.id.slider_one)).size() > 0 && slides(main.findViewById(R.id.slider_one1)).size() > 0
                        && slides(main.findViewById(R.id.slider_one2)).size() > 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void start() throws Exception {
        Path data = Path.of("stubs/data.json");
        BackendServer backend = startBackend(data);
        signIn(data, "B1001");
        MainActivity main = launch(new Intent());
        RecyclerView products = main.findViewById(R.id.recycler_products);
        RecyclerView trending = main.findViewById(R.id.Recycler_trendingProducts);
        RecyclerView plots = main.findViewById(R.id.Recycler_realestate);
        TextView news = main.findViewById(R.id.marquee);
        SliderLayout[] sliders = {main.findViewById(R.id.slider_one), main.findViewById(R.id.slider_one1), main.findViewById(R.id.slider_one2)};
        waitFor(() -> products.getChildCount() > 0 && trending.getChildCount() > 0 && plots.getChildCount() > 0 && news.length() > 0);
        bannersLoaded(main);
        System.out.println("Products (name, price, description, quantity or ADD): " + rows(products));
        System.out.println("Cart bar: " + ((TextView) main.findViewById(R.id.txt_total_items)).getText()
                + ", " + ((TextView) main.findViewById(R.id.view_cart_total_price)).getText()
                + "; cart button: " + ((TextView) main.findViewById(R.id.btn_on_cart)).getText());
        System.out.println("News: " + news.getText());
        for (SliderLayout slider : sliders) {
            System.out.println("Banner " + main.getResources().getResourceEntryName(slider.getId()) + ": " + slides(slider).size() + " images");
        }
        System.out.println("Trending: " + rows(trending));
        System.out.println("Plots: " + rows(plots));
        backend.stop();
    }
}

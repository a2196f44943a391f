/*
 * Builds the home screen: a navigation drawer, three image banner sliders, a scrolling news line,
 * horizontal lists of trending products and achievers, a three-column grid of plots, and a
 * vertical product list with add-to-cart controls on each row. onViewCreated finds the views
 * through init, which also starts the three banner requests, then sends the news, products,
 * trending and plots requests; onResume fetches the products again. Every request carries BuyerID,
 * SessionID and ApiKey read from shared preferences, and each response handler fills only its own
 * views. A cart change goes through AddToCart, which reads back the product ID and the +1/-1 flag
 * that the click handlers first write to preferences. A successful change reloads the whole
 * product list, which rebuilds the adapter and the cart bar.
 */
package com.syvatix.couponshop.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.syvatix.couponshop.Activities.AddressActivity;
import com.syvatix.couponshop.Activities.AdsActivity;
import com.syvatix.couponshop.Activities.BonanzaActivity;
import com.syvatix.couponshop.Activities.CartActivity;
import com.syvatix.couponshop.Activities.ExpiryActivity;
import com.syvatix.couponshop.Activities.GiftMeterActivity;
import com.syvatix.couponshop.Activities.HelpActivity;
import com.syvatix.couponshop.Activities.LoginOtpActivity;
import com.syvatix.couponshop.Activities.MatrixActvity;
import com.syvatix.couponshop.Activities.OrderDetailsActivity;
import com.syvatix.couponshop.Activities.PrivacyActivity;
import com.syvatix.couponshop.Activities.ProductDetailsActivity;
import com.syvatix.couponshop.Activities.PurchasePinsActivity;
import com.syvatix.couponshop.Activities.RechargeMobileActivity;
import com.syvatix.couponshop.Activities.RequestForWithdrawalActivity;
import com.syvatix.couponshop.Activities.RoyalityActivity;
import com.syvatix.couponshop.Activities.SearchProducts;
import com.syvatix.couponshop.Activities.SearchSites;
import com.syvatix.couponshop.Activities.ShowModuleScreenActivity;
import com.syvatix.couponshop.Activities.SplashActivity;
import com.syvatix.couponshop.Adapters.AchieversAdapter;
import com.syvatix.couponshop.Adapters.RealEstateAdapter;
import com.syvatix.couponshop.Adapters.TrendingProductsAdapter;
import com.syvatix.couponshop.Fragments.ReferralFragments.MyReferralFragment;
import com.syvatix.couponshop.Fragments.ReferralFragments.ReferAndEarnFragment;
import com.syvatix.couponshop.Pojo.AddProductToCartRequest;
import com.syvatix.couponshop.Pojo.AddToCart;
import com.syvatix.couponshop.Pojo.ListAllproductsForbuyer;
import com.syvatix.couponshop.Pojo.ListAllproductsForbuyersRequest;
import com.syvatix.couponshop.Pojo.List_All_Plots;
import com.syvatix.couponshop.Pojo.List_All_PlotsRequest;
import com.syvatix.couponshop.Pojo.List_All_Products_For_Buyer;
import com.syvatix.couponshop.Pojo.List_All_Products_For_BuyerResponse;
import com.syvatix.couponshop.R;
import com.syvatix.couponshop.Services.APIService;
import com.syvatix.couponshop.Services.AppController;
import com.syvatix.couponshop.Services.RestApiClient;
import com.syvatix.couponshop.Utils.APIMessages;
import com.syvatix.couponshop.Utils.Allsharedpreference;
import com.syvatix.couponshop.Utils.CommonMethods;
import com.syvatix.couponshop.Utils.Constants;
import com.syvatix.couponshop.Utils.DrawerSetter;
import com.syvatix.couponshop.Utils.GPSTracker;
import com.syvatix.couponshop.Utils.SharedPrefsData;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for drawer item taps and for slider page changes. All three sliders
 * register this fragment, but the three page-change callbacks have empty bodies.
 */
public class HomeFragment extends Fragment implements NavigationView.OnNavigationItemSelectedListener, ViewPagerEx.OnPageChangeListener {
    DrawerSetter drawer;
    /**
     * Replaced by a new instance on every successful LoadProducts response. The inner class reads
     * and writes this fragment's cart button, cart bar and progress dialog directly.
     */
    private ProductAdapter adapter;
    ImageView bell, cart,BottomsheetArrow, filter, navMenu,next_header;
    ImageView img_White_right_arrow;
    View navView;
    RecyclerView Recycler_realestate,Recycler_trendingProducts,Recycler_archievers, rvProducts;
    TrendingProductsAdapter trendingProductsAdapter;
    RealEstateAdapter realEstateAdapter;
    AchieversAdapter achieversAdapter;
    NavigationView navigationView;
    LinearLayout LinearExipry, LinearSearch,LinearSearchsites;
    TextView mobile;
    TextView name;
    CommonMethods commonMethods;
    /**
     * slider_one, slider_one1 and slider_one2 receive the banners of ResourceType 3, 2 and 1, from
     * getBanners, getBanners2 and getBanners3.
     */
    SliderLayout slider_one, slider_one1, slider_one2;
    Button btn_on_cart;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    RelativeLayout bottomSheet,ViewCart,profile_head;
    /**
     * Read from the isOrdered argument in init. When it is true, the order bottom sheet is shown,
     * and the code paths that check this flag keep the cart bar and cart button hidden.
     */
    boolean isOrdered = false;
    /**
     * Holds the host activity, cast in onViewCreated. The header arrow, the bell and most drawer
     * items call it before they navigate away.
     */
    FragmentListener fragmentListener;
    ShimmerFrameLayout product_Shimmer,bannerShimmer;
    ProgressDialog pDialog;
    /**
     * init creates bannerImages and bannerImages1 again for each new view. getBanners fills
     * bannerImages and getBanners3 fills bannerImages1, while getBanners2 collects into a local
     * list instead.
     */
    ArrayList<String>bannerImages,bannerImages1,NewsArray;
    TextView txt_current_location;
    private IntentIntegrator qrScan;
    LocationManager locationManager;
    /**
     * Request code that ties the location permission request to its result callback.
     */
    private static final int PERMISSIONS_REQUEST = 100;
    LinearLayout referAndEarn, layoutRecharge, layoutshopping, layoutUpgrade, layoutGiftMeter, layoutRoyalityMoney, layoutAds, layoutHelp, layoutPurchasePin, layoutWithdrawAmount, layoutReferalNetwork, layoutEcommerce;
    PagerIndicator custom_indicator;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    Allsharedpreference prefShare;
    TextView marquee,view_cart_total_price,txt_total_items,txtOrderType,txtvieworderdetails;
    ImageView scanner;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commonMethods = new CommonMethods(getActivity());
        // One dialog is shared by every load method, and each of their callbacks calls dismiss on
        // it. Calling dismiss while the dialog is not showing has no effect.
        pDialog = new ProgressDialog(getContext());
        pDialog.setCancelable(false);
        changeStatusBarColour();
        init(view);
        // Runs after init because it may write to txt_current_location, which init looks up.
        checkLocationPermission();
        // Selecting the view lets the news text scroll, provided its layout uses marquee
        // ellipsizing.
        marquee.setSelected(true);
        ListAllNewsResponse();
        prefShare = new Allsharedpreference(getContext());
        // Throws ClassCastException if the host activity does not implement FragmentListener.
        fragmentListener = (FragmentListener) getContext();
        navMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });
        // The adapter is built from the context alone; this fragment passes it no server data.
        achieversAdapter=new AchieversAdapter(getContext());
        Recycler_archievers.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        Recycler_archievers.setAdapter(achieversAdapter);
        // The drawer header's name and phone number come from values already stored in shared
        // preferences, not from a request made here.
        name.setText(SharedPrefsData.getString(getActivity(), Constants.Buyer_Name, Constants.PREF_NAME));
        mobile.setText(SharedPrefsData.getString(getActivity(), Constants.PhoneNumber, Constants.PREF_NAME));
        next_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentListener.uncheckBottumNav();
                ProfileFragment profileFragment = new ProfileFragment();
                loadFragment(profileFragment);
            }
        });
        // Depends on isOrdered, which init has just read from the arguments. With an order
        // pending, the bottom sheet takes the place of the cart bar and the cart button.
        if (isOrdered) {
            bottomSheet.setVisibility(View.VISIBLE);
            ViewCart.setVisibility(View.GONE);
            btn_on_cart.setVisibility(View.GONE);
        } else {
            bottomSheet.setVisibility(View.GONE);
        }
        scanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the barcode scanner. Its result comes back as an activity result, which
                // IntentIntegrator parses.
                qrScan.initiateScan();
            }
        });
        layoutRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mobileIntent = new Intent(getContext(), RechargeMobileActivity.class);
                startActivity(mobileIntent);
            }
        });
        txt_current_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the label holds exactly "Enable Location", the text written by
                // checkLocationPermission and getLocation when no locality is available. When a
                // city name is showing, a tap does nothing. These three strings must therefore
                // stay identical.
                if (txt_current_location.getText().toString().equals("Enable Location")) {
                    getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }
        });
        referAndEarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReferFriendsFragment referFriendsFragment = new ReferFriendsFragment();
                loadFragment(referFriendsFragment);
            }
        });
        // Four views open the cart: this arrow, the floating cart button, the cart bar and the
        // toolbar cart icon.
        img_White_right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CartActivity.class);
                startActivity(intent);
            }
        });

        LinearExipry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mintent=new Intent(getActivity(), ExpiryActivity.class);
                startActivity(mintent);
            }
        });
        LinearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mintent=new Intent(getActivity(),SearchProducts.class);
                startActivity(mintent);
            }
        });
        btn_on_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CartActivity.class);
                startActivity(intent);
            }
        });
        ViewCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CartActivity.class);
                startActivity(intent);
            }
        });
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CartActivity.class);
                startActivity(intent);
            }
        });
        // The bell opens the same notifications screen as the drawer's Notifications item.
        bell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentListener.uncheckBottumNav();
                NotificationsFragment notificationsFragment = new NotificationsFragment();
                loadFragment(notificationsFragment);
            }
        });
        layoutshopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mobileIntent = new Intent(getActivity(), ShowModuleScreenActivity.class);
                startActivity(mobileIntent);
            }
        });
        layoutPurchasePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mobileIntent = new Intent(getContext(), PurchasePinsActivity.class);
                startActivity(mobileIntent);
            }
        });
        // The three list requests run concurrently, and each one shows product_Shimmer when it
        // starts. Only the success path of LoadProducts stops the shimmer.
        LoadProducts();
        LoadTrendingProducts();
        ListAllpolots();
        BottomsheetArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderFragmentTest orderFragment = new OrderFragmentTest();
                loadFragment(orderFragment);
            }
        });
        txtvieworderdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
                startActivity(intent);
            }
        });
        LinearSearchsites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mintent=new Intent(getContext(),SearchSites.class);
                startActivity(mintent);
            }
        });
        // A tap anywhere on the drawer header also opens the profile. This path skips the
        // uncheckBottumNav call that the header arrow makes.
        navView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileFragment profileFragment = new ProfileFragment();
                loadFragment(profileFragment);
            }
        });
        layoutReferalNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReferralNetworkFragment referralFragment = new ReferralNetworkFragment();
                loadFragment(referralFragment);
            }
        });
        layoutHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mintent = new Intent(getContext(), HelpActivity.class);
                startActivity(mintent);
            }
        });
        layoutUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog that shoppopup builds.
                shoppopup();
            }
        });
        layoutWithdrawAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mintent = new Intent(getContext(), RequestForWithdrawalActivity.class);
                startActivity(mintent);
            }
        });
        layoutGiftMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mintent = new Intent(getContext(), GiftMeterActivity.class);
                startActivity(mintent);
            }
        });
        layoutRoyalityMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mintent = new Intent(getContext(), RoyalityActivity.class);
                startActivity(mintent);
            }
        });

        layoutAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mintent = new Intent(getContext(), AdsActivity.class);
                startActivity(mintent);
            }
        });
    }

    /**
     * Fetches plots using the body from AllPlots and shows them three to a row in
     * Recycler_realestate. A non-2xx response is ignored, and a body with success false is only
     * logged. On a network failure the shimmer keeps running, and the error is shown in a toast if
     * the fragment is still attached.
     */
    private void ListAllpolots() {
        product_Shimmer.startShimmer();
        product_Shimmer.setVisibility(View.VISIBLE);

        list_all_plots = new ArrayList<>();
        JsonObject plots= AllPlots();


        RestApiClient.getClient().create(APIService.class).All_Plots(plots).enqueue(new Callback<List_All_Plots>() {
            @Override
            public void onResponse(Call<List_All_Plots> call, Response<List_All_Plots> response) {
                // isSuccessful is true only for HTTP 2xx. Any other status falls through with no
                // visible change.
                if (response.isSuccessful()){
                    pDialog.dismiss();
                    List_All_Plots allPlots=response.body();
                    if (allPlots.getSuccess()) {
                        // The adapter receives the whole response object, not a list extracted
                        // from it.
                        realEstateAdapter = new RealEstateAdapter(getContext(),allPlots);
                        // A span count of 3 gives three columns. For example, 7 plots fill rows of
                        // 3, 3 and 1.
                        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),3);
                        Recycler_realestate.setLayoutManager(layoutManager);
                        Recycler_realestate.setAdapter(realEstateAdapter);

                    }else {
                        Log.e("Failed Msg", "Success False Msg");
                    }

                }
            }

            @Override
            public void onFailure(Call<List_All_Plots> call, Throwable t) {
                pDialog.dismiss();
                product_Shimmer.startShimmer();
                product_Shimmer.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Serialises the request model through Gson into a JsonObject, so the JSON keys are the names
     * Gson derives from the fields of List_All_PlotsRequest. Here skip and limit are set as the
     * numbers 0 and 100.
     */
    private JsonObject AllPlots() {
        List_All_PlotsRequest listAllpolots=new List_All_PlotsRequest();
        listAllpolots.setBuyerID(SharedPrefsData.getString(getActivity(), Constants.BuyerID, Constants.PREF_NAME));
        listAllpolots.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        listAllpolots.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        listAllpolots.setSkip(0);
        listAllpolots.setLimit(100);
        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(listAllpolots);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        return jsonObject;
    }

    /**
     * Works like ListAllpolots, but the request sets TrendingAvailable and the results fill a
     * horizontal list. The trending adapter is created only when success is true.
     */
    private void LoadTrendingProducts() {
        product_Shimmer.startShimmer();
        product_Shimmer.setVisibility(View.VISIBLE);

        list_all_products_for_buyers = new ArrayList<>();
       JsonObject trendingproducts= Trendingproducts();
        RestApiClient.getClient().create(APIService.class).All_Trending_Products(trendingproducts).enqueue(new Callback<List_All_Products_For_Buyer>() {
            @Override
            public void onResponse(Call<List_All_Products_For_Buyer> call, Response<List_All_Products_For_Buyer> response) {
                if (response.isSuccessful()){
                    pDialog.dismiss();
                    List_All_Products_For_Buyer listAllproductsForbuyer = response.body();
                    // A body with success false leaves Recycler_trendingProducts without an
                    // adapter, so the list stays empty.
                    if (listAllproductsForbuyer.getSuccess()){

                        trendingProductsAdapter = new TrendingProductsAdapter(getContext(),listAllproductsForbuyer);
                        Recycler_trendingProducts.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                        Recycler_trendingProducts.setAdapter(trendingProductsAdapter);
                    } else {
                        Log.e("Failed Msg", "Success False Msg");
                    }
                }
            }

            @Override
            public void onFailure(Call<List_All_Products_For_Buyer> call, Throwable t) {
                pDialog.dismiss();
                product_Shimmer.startShimmer();
                product_Shimmer.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds the trending request in the same way as AllPlots, using the
     * List_All_Products_For_BuyerResponse model with TrendingAvailable set to true.
     */
    private JsonObject Trendingproducts() {
        List_All_Products_For_BuyerResponse trendingproducts=new List_All_Products_For_BuyerResponse();
        trendingproducts.setBuyerID(SharedPrefsData.getString(getActivity(), Constants.BuyerID, Constants.PREF_NAME));
        trendingproducts.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        trendingproducts.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        trendingproducts.setTrendingAvailable(true);
        trendingproducts.setSkip(0);
        trendingproducts.setLimit(100);
        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(trendingproducts);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        return jsonObject;
    }

    /**
     * Sends form parameters with Volley to the List_All_News endpoint and joins each item's title
     * and description into one string for the marquee. If the body has success false with msg 6 or
     * 27, the user is sent to the OTP login in a cleared task. Any other msg, a malformed body or
     * a network error leaves the marquee text unchanged.
     */
    private void ListAllNewsResponse() {
        StringRequest marqueeResponse = new StringRequest(Request.Method.POST, "https://api.backend-service.example/app/List_All_News", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.v("doctorslist", "Roles Response: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when the key is missing or is not a boolean.
                    // The catch below only logs that exception.
                    Boolean success = jsonObject.getBoolean("success");
                    int msg=0;
                    if (success) {
                        JSONObject jsonExtras = jsonObject.getJSONObject("extras");
                        JSONArray jsonArrayData = jsonExtras.getJSONArray("Data");
                        String news = "";
                        for (int i = 0; i < jsonArrayData.length();i++) {
                            JSONObject jsonObjectData = jsonArrayData.getJSONObject(i);
                            String title = jsonObjectData.getString("Title");
                            String description = jsonObjectData.getString("Description");
                            // Each item adds a leading space and a trailing comma. For example,
                            // items A/x and B/y give " A: x,  B: y, ".
                            news+=" "+title + ": " + description+", ";
                        }
                        // news stays empty only when the Data array is empty, because every item
                        // adds at least its separator characters.
                        if (news.isEmpty())
                            news = "There is no news to show at Present";
                        marquee.setText(news);
                    } else {
                        Log.v("responce", "erro4");
                        JSONObject extras=jsonObject.getJSONObject("extras");
                        msg=extras.getInt("msg");
                        // Message codes other than 6 and 27 fall through with only the log line
                        // above.
                        if (msg==6){
                            Toast.makeText(getContext(), "Session Expired", Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(getActivity(), LoginOtpActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK); // this line will clear all activities in stack.
                            startActivity(intent);
                        }else if (msg==27){
                            Toast.makeText(getContext(), "Invalid User", Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(getActivity(), LoginOtpActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK); // this line will clear all activities in stack.
                            startActivity(intent);
                        }
                    }

                } catch (JSONException e) {
                    Log.v("responcedf", e.toString());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            // Volley sends this map as the form-encoded body of the POST. skip and limit go out as
            // the strings 0 and 100.
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("BuyerID", SharedPrefsData.getString(getActivity(), Constants.BuyerID, Constants.PREF_NAME));
                params.put("SessionID", SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
                params.put("ApiKey", SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
                params.put("skip", "" + 0);
                params.put("limit", "" + 100);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(marqueeResponse, "List_All_News");
    }

    /**
     * Inflates shop_popup without a parent, wraps it in a new AlertDialog and shows it. Each tap
     * builds a new dialog and overwrites the dialogBuilder and alertDialog fields.
     */
    private void shoppopup() {
        dialogBuilder = new AlertDialog.Builder(getContext());
        final View popupView = getLayoutInflater().inflate(R.layout.shop_popup, null);
        dialogBuilder.setView(popupView);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        Button continueBtn = popupView.findViewById(R.id.continueBtn);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Looks up every view, reads the isOrdered argument and starts the three banner requests.
     * navigationView must be found before its header is inflated, because next_header, name,
     * mobile and profile_head are looked up in that header, not in the fragment layout.
     */
    void init(View view) {
        // Created for each new view; initiateScan launches the scan through the host activity.
        qrScan = new IntentIntegrator(getActivity());
        bannerImages=new ArrayList<>();
        bannerImages1=new ArrayList<>();
        layoutRecharge = view.findViewById(R.id.layoutRecharge);
        layoutAds = view.findViewById(R.id.layoutAds);
        layoutRoyalityMoney = view.findViewById(R.id.layoutRoyalityMoney);
        referAndEarn = view.findViewById(R.id.refer_and_earn);
        layoutGiftMeter = view.findViewById(R.id.layoutGiftMeter);
        layoutUpgrade = view.findViewById(R.id.layoutUpgrade);
        layoutshopping = view.findViewById(R.id.layoutshopping);
        drawer = view.findViewById(R.id.drawer_layout);
        navMenu = view.findViewById(R.id.side_nav);
        scanner = view.findViewById(R.id.scanner);
        layoutHelp = view.findViewById(R.id.layoutHelp);
        layoutPurchasePin = view.findViewById(R.id.layoutPurchasePin);
        layoutWithdrawAmount = view.findViewById(R.id.layoutWithdrawAmount);
        Recycler_realestate=view.findViewById(R.id.Recycler_realestate);
        LinearExipry = view.findViewById(R.id.LinearExipry);
        LinearSearch = view.findViewById(R.id.LinearSearch);
        rvProducts = view.findViewById(R.id.recycler_products);
        layoutReferalNetwork = view.findViewById(R.id.layoutReferalNetwork);
        slider_one =view.findViewById(R.id.slider_one);
        Recycler_trendingProducts=view.findViewById(R.id.Recycler_trendingProducts);
        custom_indicator = view.findViewById(R.id.custom_indicator);
        navigationView = view.findViewById(R.id.nav_view);
        Recycler_archievers =view.findViewById(R.id.Recycler_archievers);
        // Drawer item taps are handled by this fragment in onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
        product_Shimmer = view.findViewById(R.id.product_Shimmer);
        marquee=view.findViewById(R.id.marquee);
        navView = navigationView.inflateHeaderView(R.layout.nav_header);
        next_header = navView.findViewById(R.id.img_next_header);
        name = navView.findViewById(R.id.nav_name);
        txt_current_location = view.findViewById(R.id.txt_current_location);
        mobile = navView.findViewById(R.id.num);
        bannerShimmer=view.findViewById(R.id.bannerShimmer);
        LinearSearchsites = view.findViewById(R.id.LinearSearchsites);
        slider_one1 =view.findViewById(R.id.slider_one1);
        profile_head=navView.findViewById(R.id.nav_header);
        slider_one2 =view.findViewById(R.id.slider_one2);
        cart = view.findViewById(R.id.img_search_shopping);
        bell = view.findViewById(R.id.img_bell);
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        BottomsheetArrow=view.findViewById(R.id.img_right_arrow);
        txtOrderType=view.findViewById(R.id.txt_order_type);
        txtvieworderdetails=view.findViewById(R.id.txt_view_order_details);
        ViewCart = view.findViewById(R.id.view_cart);
        img_White_right_arrow=view.findViewById(R.id.img_White_right_arrow);
        view_cart_total_price=view.findViewById(R.id.view_cart_total_price);
        txt_total_items=view.findViewById(R.id.txt_total_items);
        btn_on_cart = view.findViewById(R.id.btn_on_cart);
        // Without arguments, isOrdered keeps its current value, which is false for a newly created
        // fragment.
        if (getArguments() != null) {
            isOrdered = getArguments().getBoolean("isOrdered");
        }
        // The three banner requests go out in parallel and share bannerShimmer. Whichever response
        // or error arrives first hides the shimmer, even if the others are still loading.
        getBanners();
        getBanners2();
        getBanners3();
    }

    /**
     * Requests up to 10 image resources of ResourceType 1 and passes each item's
     * ImageData.Image100 string to slider_one2. Unlike getBanners2, it appends to the
     * bannerImages1 field, which init creates empty for each view.
     */
    private void getBanners3() {
        bannerShimmer.startShimmer();
        bannerShimmer.setVisibility(View.VISIBLE);
        final StringRequest bannerdata = new StringRequest(Request.Method.POST, "https://api.backend-service.example/app/List_All_App_Image_Resource", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                bannerShimmer.stopShimmer();
                bannerShimmer.setVisibility(View.GONE);
                Log.v("doctorslist", "Roles Response: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Boolean success = jsonObject.getBoolean("success");
                    int msg=0;
                    if (success) {
                        JSONObject jsonExtras = jsonObject.getJSONObject("extras");
                        int count=jsonExtras.getInt("Count");
                        JSONArray jsonArrayData = jsonExtras.getJSONArray("Data");
                        // The loop bound is Count, not the array length. With Count 3 and only two
                        // Data entries, the third getJSONObject throws JSONException. The catch
                        // logs it, and the slider receives no images at all, because
                        // setBannerImages3 runs only after the loop.
                        for (int i = 0; i < count; i++) {
                            JSONObject jsonObjectData = jsonArrayData.getJSONObject(i);
                            JSONObject imagedata = jsonObjectData.getJSONObject("ImageData");
                            String image = imagedata.getString("Image100");
                            bannerImages1.add(image);
                        }
                        setBannerImages3(bannerImages1);
                    } else {
                        Log.v("responce", "erro4");
                        JSONObject extras=jsonObject.getJSONObject("extras");
                        msg=extras.getInt("msg");
                        // Handles msg 6 and 27 the same way as the news request does.
                        if (msg==6){
                            Toast.makeText(getContext(), "Session Expired", Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(getActivity(), LoginOtpActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK); // this line will clear all activities in stack.
                            startActivity(intent);
                        }else if (msg==27){
                            Toast.makeText(getContext(), "Invalid User", Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(getActivity(), LoginOtpActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK); // this line will clear all activities in stack.
                            startActivity(intent);
                        }
                    }

                } catch (JSONException e) {
                    Log.v("responcedf", e.toString());
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            // A network or HTTP error only hides the shimmer; the slider stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {
                bannerShimmer.stopShimmer();
                bannerShimmer.setVisibility(View.GONE);

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("BuyerID", SharedPrefsData.getString(getActivity(), Constants.BuyerID, Constants.PREF_NAME));
                params.put("SessionID", SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
                params.put("ApiKey", SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
                // ResourceType goes out as the string 1. The three banner methods differ only in
                // this value and in the slider they fill.
                params.put("ResourceType", "" + 1);
                params.put("skip", "" + 0);
                params.put("limit", "" + 10);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(bannerdata, "banner");
    }

    /**
     * Requests ResourceType 2 for slider_one1. The images are collected in a new local list on
     * each response, so earlier responses never add to it.
     */
    private void getBanners2() {
        bannerShimmer.startShimmer();
        bannerShimmer.setVisibility(View.VISIBLE);
        final StringRequest bannerdata = new StringRequest(Request.Method.POST, "https://api.backend-service.example/app/List_All_App_Image_Resource", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                bannerShimmer.stopShimmer();
                bannerShimmer.setVisibility(View.GONE);
                Log.v("doctorslist", "Roles Response: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Boolean success = jsonObject.getBoolean("success");
                    int msg=0;
                    if (success) {
                        JSONObject jsonExtras = jsonObject.getJSONObject("extras");
                        int count=jsonExtras.getInt("Count");
                        JSONArray jsonArrayData = jsonExtras.getJSONArray("Data");
                        ArrayList<String> bannerImages2 = new ArrayList<>();
                        // The same Count-driven loop as in getBanners3. A Count larger than Data
                        // aborts the whole list through the JSONException catch.
                        for (int i = 0; i < count; i++) {
                            JSONObject jsonObjectData = jsonArrayData.getJSONObject(i);
                            JSONObject imagedata = jsonObjectData.getJSONObject("ImageData");
                            String image = imagedata.getString("Image100");
                            bannerImages2.add(image);
                        }
                        setBannerImages2(bannerImages2);
                    } else {
                        Log.v("responce", "erro4");
                        JSONObject extras=jsonObject.getJSONObject("extras");
                        msg=extras.getInt("msg");
                        if (msg==6){
                            Toast.makeText(getContext(), "Session Expired", Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(getActivity(), LoginOtpActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK); // this line will clear all activities in stack.
                            startActivity(intent);
                        }else if (msg==27){
                            Toast.makeText(getContext(), "Invalid User", Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(getActivity(), LoginOtpActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK); // this line will clear all activities in stack.
                            startActivity(intent);
                        }
                    }

                } catch (JSONException e) {
                    Log.v("responcedf", e.toString());
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bannerShimmer.stopShimmer();
                bannerShimmer.setVisibility(View.GONE);

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("BuyerID", SharedPrefsData.getString(getActivity(), Constants.BuyerID, Constants.PREF_NAME));
                params.put("SessionID", SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
                params.put("ApiKey", SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
                params.put("ResourceType", "" + 2);
                params.put("skip", "" + 0);
                params.put("limit", "" + 10);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(bannerdata, "banner");
    }
    /**
     * On API 23 and above, asks for fine location if it is not held. If it is held, checks the GPS
     * provider: when GPS is off, the label is set to the text its click handler looks for;
     * otherwise the locality is resolved. Below API 23 this does nothing, and the label keeps its
     * layout text.
     */
    private void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider is checked, so network-based location being enabled does
                // not count.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(getActivity(), "Please enable location", Toast.LENGTH_SHORT).show();
                    txt_current_location.setText("Enable Location");
                } else {
                    getLocation();
                }
            } else {
                // Fragment.requestPermissions routes the answer to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only PERMISSIONS_REQUEST is handled; results with other codes are ignored. A denial
        // leaves the location label as it is.
        switch (requestCode) {
            case PERMISSIONS_REQUEST:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
                // Follows the same steps as checkLocationPermission, except that with GPS off only
                // the toast is shown. The label keeps its text, so tapping it will not open
                // location settings.
                locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(getActivity(), "Please enable location", Toast.LENGTH_SHORT).show();
                } else {
                    getLocation();
                }
                break;
        }
    }
    /**
     * Reads the coordinates from GPSTracker and stores them as strings under Constants.Lat and
     * Constants.Long. It then reverse-geocodes them to one Address and shows its locality. The
     * Geocoder lookup blocks the thread that calls it, here the main thread. An IOException from
     * the lookup is printed and leaves the label unchanged.
     */
    private void getLocation() {
        GPSTracker gpsTracker = new GPSTracker(getContext());
        String latitude, longitude;
        latitude = String.valueOf(gpsTracker.getLatitude());
        longitude = String.valueOf(gpsTracker.getLongitude());
        SharedPrefsData.putString(getActivity(), Constants.Lat, String.valueOf(gpsTracker.getLatitude()), Constants.PREF_NAME);
        SharedPrefsData.putString(getActivity(), Constants.Long, String.valueOf(gpsTracker.getLongitude()), Constants.PREF_NAME);
        Geocoder myLocation = new Geocoder(getContext(), Locale.getDefault());
        try {
            // A maxResults of 1 asks for at most one address, so only index 0 is read.
            List<Address> myList = myLocation.getFromLocation(gpsTracker.getLatitude(), gpsTracker.getLongitude(), 1);
            if (myList.size() > 0) {
                txt_current_location.setText(myList.get(0).getLocality());
                Log.e("add", String.valueOf(myList.get(0).getLocality()));
            } else {
                // An empty result puts the label into the state that its click handler checks for.
                txt_current_location.setText("Enable Location");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches products, rebuilds ProductAdapter, hides the shimmer and sets the cart bar from the
     * buyer's cart count, which it also saves. It runs from onViewCreated and again from onResume,
     * so the first display sends two requests. It also runs after every successful cart change.
     * Each success installs a new adapter, so the list is redrawn from the new response.
     */
    private void LoadProducts() {

        product_Shimmer.startShimmer();
        product_Shimmer.setVisibility(View.VISIBLE);

        listAllproductsForbuyers = new ArrayList<>();
        JsonObject details = products();

        RestApiClient.getClient().create(APIService.class).All_Products(details).enqueue(new Callback<ListAllproductsForbuyer>() {
            @Override
            public void onResponse(Call<ListAllproductsForbuyer> call, Response<ListAllproductsForbuyer> response) {
                // Dismissed before any status check. This is the call that closes the dialog
                // opened by the add button once the reload returns.
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    ListAllproductsForbuyer listAllproductsForbuyer = response.body();
                    // A body with success false leaves the previous adapter, if any, in place and
                    // the shimmer running.
                    if (listAllproductsForbuyer.getSuccess()) {
                      adapter = new HomeFragment.ProductAdapter(getActivity(), listAllproductsForbuyer);
                        rvProducts.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                        rvProducts.setAdapter(adapter);
                        product_Shimmer.stopShimmer();
                        product_Shimmer.setVisibility(View.GONE);
                        rvProducts.setVisibility(View.VISIBLE);
                        // The cart bar shows when the cart holds one or more items, and hides at
                        // zero. Under the order bottom sheet (isOrdered) it stays hidden.
                        if (listAllproductsForbuyer.getExtras().getBuyerData().getCartTotalItems() >= 1 && !isOrdered) {
                            ViewCart.setVisibility(View.VISIBLE);
                        } else {
                            ViewCart.setVisibility(View.GONE);
                        }
                        // The cart count is stored as its text form; for example, a count of 3 is
                        // saved as "3".
                        SharedPrefsData.putString(getActivity(), Constants.CartItems, listAllproductsForbuyer.getExtras().getBuyerData().getCartTotalItems().toString(), Constants.PREF_NAME);
                    } else {
                        Log.e("Failed Msg", "Success False Msg");
                        int msg = listAllproductsForbuyer.getExtras().getMsg();
                        Log.e("msg", String.valueOf(msg));
                        // isAdded guards the context-based calls below. With msg 6 it calls
                        // clearAllSharedPreferences, opens the OTP login in a new, cleared task
                        // and finishes the host activity. Other codes are only logged.
                        if (msg == 6 && isAdded()) {
                            prefShare.clearAllSharedPreferences();
                            Toast.makeText(getContext(), "Session Expired", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getContext(), LoginOtpActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ListAllproductsForbuyer> call, Throwable t) {
                pDialog.dismiss();
                // Restarting the shimmer and hiding rvProducts leaves the placeholder on screen
                // until a later call succeeds.
                product_Shimmer.startShimmer();
                product_Shimmer.setVisibility(View.VISIBLE);
                rvProducts.setVisibility(View.GONE);
                // The failure can arrive after the fragment has left its activity, which the toast
                // needs.
                if (isAdded()) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * skip and limit are set as the strings 0 and 100 on this request model, while the plot and
     * trending models take numbers.
     */
    private JsonObject products() {

        ListAllproductsForbuyersRequest products = new ListAllproductsForbuyersRequest();
        products.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        products.setBuyerID(SharedPrefsData.getString(getActivity(), Constants.BuyerID, Constants.PREF_NAME));
        products.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        products.setSkip("0");
        products.setLimit("100");

        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(products);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        return jsonObject;
    }

    private ArrayList<ListAllproductsForbuyer> listAllproductsForbuyers;
    private ArrayList<List_All_Plots> list_all_plots;
    private ArrayList<List_All_Products_For_Buyer> list_all_products_for_buyers;

    /**
     * Requests ResourceType 3 for slider_one, collected into the bannerImages field.
     */
    private void getBanners() {
        bannerShimmer.startShimmer();
        bannerShimmer.setVisibility(View.VISIBLE);
        final StringRequest bannerdata = new StringRequest(Request.Method.POST, "https://api.backend-service.example/app/List_All_App_Image_Resource", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                bannerShimmer.stopShimmer();
                bannerShimmer.setVisibility(View.GONE);
                Log.v("doctorslist", "Roles Response: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Boolean success = jsonObject.getBoolean("success");
                    int msg=0;
                    if (success) {
                        JSONObject jsonExtras = jsonObject.getJSONObject("extras");
                        int count=jsonExtras.getInt("Count");
                        JSONArray jsonArrayData = jsonExtras.getJSONArray("Data");
                        for (int i = 0; i < count; i++) {
                            JSONObject jsonObjectData = jsonArrayData.getJSONObject(i);
                            JSONObject imagedata = jsonObjectData.getJSONObject("ImageData");
                            String image = imagedata.getString("Image100");
                            bannerImages.add(image);
                        }
                        setBannerImages(bannerImages);
                    } else {
                        Log.v("responce", "erro4");
                        JSONObject extras=jsonObject.getJSONObject("extras");
                        msg=extras.getInt("msg");
                        if (msg==6){
                            Toast.makeText(getContext(), "Session Expired", Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(getActivity(), LoginOtpActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK); // this line will clear all activities in stack.
                            startActivity(intent);
                        }else if (msg==27){
                            Toast.makeText(getContext(), "Invalid User", Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(getActivity(), LoginOtpActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK); // this line will clear all activities in stack.
                            startActivity(intent);
                        }
                    }

                } catch (JSONException e) {
                    Log.v("responcedf", e.toString());
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bannerShimmer.stopShimmer();
                bannerShimmer.setVisibility(View.GONE);

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("BuyerID", SharedPrefsData.getString(getActivity(), Constants.BuyerID, Constants.PREF_NAME));
                params.put("SessionID", SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
                params.put("ApiKey", SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
                params.put("ResourceType", "" + 3);
                params.put("skip", "" + 0);
                params.put("limit", "" + 10);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(bannerdata, "banner");
    }

    /**
     * Configures slider_one with an accordion transformer, the shared custom_indicator and no
     * auto-cycling. It then adds one DefaultSliderView per image string, scaled to Fit. Slides are
     * added without clearing any that are already there.
     */
    private void setBannerImages(ArrayList<String> images) {
        slider_one.setPresetTransformer(SliderLayout.Transformer.Accordion);
        slider_one.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // All three sliders are bound to the same custom_indicator view.
        slider_one.setCustomIndicator(custom_indicator);
        slider_one.setCustomAnimation(new DescriptionAnimation());
        slider_one.addOnPageChangeListener(this);
        // stopAutoCycle keeps the banners still until the user swipes.
        slider_one.stopAutoCycle();
        // The index-keyed map holds the same strings as the list. The loop below follows its
        // keySet, and the HashMap contract does not fix that order.
        HashMap<Integer, String> file_maps = new HashMap<Integer, String>();
        for (int i = 0; i < images.size(); i++) {
            file_maps.put(i, images.get(i));
        }

        for (Integer index : file_maps.keySet()) {
            DefaultSliderView sliderView = new DefaultSliderView(getContext());
            sliderView.setScaleType(BaseSliderView.ScaleType.Fit);
            sliderView.image(file_maps.get(index)).setScaleType(BaseSliderView.ScaleType.Fit);
            slider_one.addSlider(sliderView);
        }


    }
    /**
     * Configures slider_one1 in the same way as setBannerImages, with the ResourceType 2 images.
     */
    private void setBannerImages2(ArrayList<String> images) {
        slider_one1.setPresetTransformer(SliderLayout.Transformer.Accordion);
        slider_one1.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider_one1.setCustomIndicator(custom_indicator);
        slider_one1.setCustomAnimation(new DescriptionAnimation());
        slider_one1.addOnPageChangeListener(this);
        slider_one1.stopAutoCycle();
        HashMap<Integer, String> file_maps = new HashMap<Integer, String>();
        for (int i = 0; i < images.size(); i++) {
            file_maps.put(i, images.get(i));
        }

        for (Integer index : file_maps.keySet()) {
            DefaultSliderView sliderView = new DefaultSliderView(getContext());
            sliderView.setScaleType(BaseSliderView.ScaleType.Fit);
            sliderView.image(file_maps.get(index)).setScaleType(BaseSliderView.ScaleType.Fit);
            slider_one1.addSlider(sliderView);
        }
    }
    /**
     * Configures slider_one2 in the same way as setBannerImages, with the ResourceType 1 images.
     */
    private void setBannerImages3(ArrayList<String> images) {
        slider_one2.setPresetTransformer(SliderLayout.Transformer.Accordion);
        slider_one2.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider_one2.setCustomIndicator(custom_indicator);
        slider_one2.setCustomAnimation(new DescriptionAnimation());
        slider_one2.addOnPageChangeListener(this);
        slider_one2.stopAutoCycle();
        HashMap<Integer, String> file_maps = new HashMap<Integer, String>();
        for (int i = 0; i < images.size(); i++) {
            file_maps.put(i, images.get(i));
        }

        for (Integer index : file_maps.keySet()) {
            DefaultSliderView sliderView = new DefaultSliderView(getContext());
            sliderView.setScaleType(BaseSliderView.ScaleType.Fit);
            sliderView.image(file_maps.get(index)).setScaleType(BaseSliderView.ScaleType.Fit);
            slider_one2.addSlider(sliderView);
        }
    }

    /**
     * Required by ViewPagerEx.OnPageChangeListener. The sliders register this fragment, but no
     * page event is acted on.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Most items call uncheckBottumNav, then either swap a fragment into frame_container or start
     * an activity. Bonanza and Matrix start their activities without that call. Returning false
     * tells NavigationView not to mark the tapped item as selected.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.Notifications:
                fragmentListener.uncheckBottumNav();
                NotificationsFragment notificationsFragment = new NotificationsFragment();
                loadFragment(notificationsFragment);
                break;
            case R.id.My_Wallet:
                fragmentListener.uncheckBottumNav();
                WalletFragment walletFragment = new WalletFragment();
                loadFragment(walletFragment);
                break;
            case R.id.My_orders:
                fragmentListener.uncheckBottumNav();
                OrderFragmentTest orderFragment = new OrderFragmentTest();
                loadFragment(orderFragment);
                break;
            case R.id.My_Cart:
                fragmentListener.uncheckBottumNav();
                Intent intent = new Intent(getActivity(), CartActivity.class);
                startActivity(intent);
                break;
            case R.id.My_address:

                fragmentListener.uncheckBottumNav();
                Intent addressIntent = new Intent(getActivity(), AddressActivity.class);
                addressIntent.putExtra("isHome", true);
                startActivity(addressIntent);
                break;
            case R.id.Referral:
                fragmentListener.uncheckBottumNav();
                MyReferralFragment myReferralFragment = new MyReferralFragment();
                loadFragment(myReferralFragment);
                break;
            case R.id.Refer:
                fragmentListener.uncheckBottumNav();
                ReferAndEarnFragment referAndEarnFragment = new ReferAndEarnFragment();
                loadFragment(referAndEarnFragment);
                break;
            case R.id.Help:
                fragmentListener.uncheckBottumNav();
                Intent helpintent = new Intent(getActivity(), HelpActivity.class);
                startActivity(helpintent);
                break;
            case R.id.Privacy:
                fragmentListener.uncheckBottumNav();
                Intent privacyintent = new Intent(getActivity(), PrivacyActivity.class);
                startActivity(privacyintent);
                break;
            // Nothing changes until yes is tapped; No closes the dialog with no other effect.
            case R.id.logout:
                new AlertDialog.Builder(getActivity())
                        .setTitle("LOGOUT")
                        .setMessage("Are you sure you want to Logout?")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Blanks the stored SessionID and sets IS_ALREADY_LOGIN to false.
                                // It then restarts at SplashActivity with NEW_TASK and CLEAR_TASK,
                                // so the previous activities are removed from the task.
                                SharedPrefsData.putString(getActivity(), Constants.SessionID, "", Constants.PREF_NAME);
                                prefShare.setShared_Booleen("IS_ALREADY_LOGIN", false);
                                Intent logouIntent = new Intent(getActivity(), SplashActivity.class);
                                logouIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(logouIntent);
                            }
                        })

                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
                break;
            case R.id.menuBonanza:
                startActivity(new Intent(getContext(), BonanzaActivity.class));
                break;
            case R.id.menuMatrix:
                startActivity(new Intent(getContext(), MatrixActvity.class));
                break;
        }
        return false;
    }

    /**
     * Replaces whatever is in frame_container, using the fragment manager that holds this
     * fragment. The transaction is added to the back stack with no name, so Back pops it and
     * restores the previous content. commit is asynchronous and throws if it is called after the
     * host's state has been saved.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
     * setStatusBarColor take effect. setStatusBarColor requires API 21.
     */
    public void changeStatusBarColour() {
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
    }

    /**
     * A non-static inner class, so its handlers can reach the fragment's cart views, pDialog,
     * isOrdered, LoadProducts and AddToCart. It keeps the whole products response and reads rows
     * from getExtras().getData() on each call.
     */
    public class ProductAdapter extends RecyclerView.Adapter {
        Context context;
        ListAllproductsForbuyer listAllproductsForbuyer;

        public ProductAdapter(Context context, ListAllproductsForbuyer listAllproductsForbuyer) {
            this.context = context;
            this.listAllproductsForbuyer = listAllproductsForbuyer;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent view. TextViewHolder looks up the row's child views once
            // per inflated row.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_products_individual, null);
            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Loads the row's Image250 string into product_image. Picasso downloads and caches the
            // image away from the main thread.
            Picasso.with(getContext()).load(listAllproductsForbuyer.getExtras().getData().get(position).getImageData().getImage250()).into(((TextViewHolder) holder).product_image);
            ((TextViewHolder) holder).product_name.setText(listAllproductsForbuyer.getExtras().getData().get(position).getProductName());
            ((TextViewHolder) holder).product_price.setText("₹" + listAllproductsForbuyer.getExtras().getData().get(position).getProductPrice().toString());
            ((TextViewHolder) holder).product_category.setText(listAllproductsForbuyer.getExtras().getData().get(position).getDescription());
            // A quantity of 0 shows the add button. Any other quantity shows the counter with that
            // number; for example, 2 shows a counter reading 2. INVISIBLE keeps the hidden
            // layout's space in the row.
            if (listAllproductsForbuyer.getExtras().getData().get(position).getProductQuantity() == 0) {
                ((TextViewHolder) holder).addLayout.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).counterLayout.setVisibility(View.INVISIBLE);
            } else {
                ((TextViewHolder) holder).addLayout.setVisibility(View.INVISIBLE);
                ((TextViewHolder) holder).counterLayout.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).counter.setText(listAllproductsForbuyer.getExtras().getData().get(position).getProductQuantity().toString());
            }
            // Runs for every bound row, so each row writes the same cart count and total to the
            // fragment's cart button and cart bar. A count of zero hides both. Otherwise the
            // button shows the count unless isOrdered is set. For example, 3 items totalling 450
            // give "3", "3 Items" and "₹ 450".
            if (listAllproductsForbuyer.getExtras().getBuyerData().getCartTotalItems() == 0) {
                ViewCart.setVisibility(View.GONE);
                btn_on_cart.setVisibility(View.INVISIBLE);
            } else {
                btn_on_cart.setVisibility(isOrdered ? View.GONE : View.VISIBLE);
                btn_on_cart.setText(listAllproductsForbuyer.getExtras().getBuyerData().getCartTotalItems().toString());
                txt_total_items.setText(listAllproductsForbuyer.getExtras().getBuyerData().getCartTotalItems().toString() + " Items");
                view_cart_total_price.setText("₹ " + listAllproductsForbuyer.getExtras().getBuyerData().getCartTotalPrice().toString());
            }
            ((TextViewHolder) holder).card_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the row at the position captured when this row was bound. The product
                    // ID is stored in preferences and also passed as an extra.
                    String productid=listAllproductsForbuyer.getExtras().getData().get(position).getProductID();
                    Intent intent=new Intent(getContext(), ProductDetailsActivity.class);
                    SharedPrefsData.putString(getActivity(), Constants.ProductID, productid, Constants.PREF_NAME);
                    intent.putExtra("ProductID",productid);
                    startActivity(intent);

                }
            });
            ((TextViewHolder) holder).addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the counter, the cart bar and the cart button before the server
                    // answers. A failed call dismisses the dialog but leaves these views as set
                    // here until the next successful reload.
                    String productid = listAllproductsForbuyer.getExtras().getData().get(position).getProductID();
                    ((TextViewHolder) holder).addLayout.setVisibility(View.INVISIBLE);
                    ((TextViewHolder) holder).counterLayout.setVisibility(View.VISIBLE);
                    ViewCart.setVisibility(View.VISIBLE);
                    btn_on_cart.setVisibility(View.VISIBLE);
                    // AddToCart reads ProductID and Add_Remove back from preferences, so both must
                    // be written before it is called. The add and plus buttons write 1; minus
                    // writes -1.
                    SharedPrefsData.putString(getActivity(), Constants.ProductID, productid, Constants.PREF_NAME);
                    SharedPrefsData.putString(getActivity(), Constants.Add_Remove, "1", Constants.PREF_NAME);
                    pDialog.setTitle("Loading....");
                    // The dialog is not cancelable, so it stays until a response arrives. On
                    // success it is closed by LoadProducts' response handler, not here.
                    pDialog.show();
                    JsonObject jsonObject = AddToCart();
                    RestApiClient.getClient().create(APIService.class).Added(jsonObject).enqueue(new Callback<AddToCart>() {
                        @Override
                        public void onResponse(Call<AddToCart> call, Response<AddToCart> response) {
                            // A non-2xx status only dismisses the dialog.
                            if (response.isSuccessful()) {
                                AddToCart addToCart = response.body();
                                if (addToCart.getSuccess()) {
                                    LoadProducts();
                                } else {
                                    pDialog.dismiss();
                                    int msg = addToCart.getExtras().getMsg();
                                    // msg is used as an index into APIMessages.ErrorMessages, so
                                    // it must fall within that array's bounds.
                                    Toast.makeText(getActivity(), APIMessages.ErrorMessages[msg], Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                pDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<AddToCart> call, Throwable t) {
                            pDialog.dismiss();
                            if (isAdded()) {
                                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                }
            });
            ((TextViewHolder) holder).plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the add button, plus and minus show the row's own progressBar1
                    // instead of the blocking dialog. They rely on the reload to redraw the
                    // counter.
                    SharedPrefsData.putString(getActivity(), Constants.Add_Remove, "1", Constants.PREF_NAME);
                    SharedPrefsData.putString(getActivity(), Constants.ProductID, listAllproductsForbuyer.getExtras().getData().get(position).getProductID(), Constants.PREF_NAME);
                    ((TextViewHolder) holder).progressBar1.setVisibility(View.VISIBLE);
                    JsonObject jsonObject = AddToCart();
                    RestApiClient.getClient().create(APIService.class).Added(jsonObject).enqueue(new Callback<AddToCart>() {
                        @Override
                        public void onResponse(Call<AddToCart> call, Response<AddToCart> response) {
                            if (response.isSuccessful()) {
                                AddToCart addToCart = response.body();
                                if (addToCart.getSuccess()) {

                                    // LoadProducts installs a new adapter, so the counter text is
                                    // refreshed by the rebind, not here.
                                    LoadProducts();
                                    ((TextViewHolder) holder).progressBar1.setVisibility(View.GONE);
                                } else {
                                    int msg = addToCart.getExtras().getMsg();
                                    Toast.makeText(getActivity(), APIMessages.ErrorMessages[msg], Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<AddToCart> call, Throwable t) {
                            ((TextViewHolder) holder).progressBar1.setVisibility(View.GONE);
                            if (isAdded()) {
                                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            });
            ((TextViewHolder) holder).minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writes -1 as the Add_Remove flag; the same request path as plus then carries
                    // it.
                    SharedPrefsData.putString(getActivity(), Constants.Add_Remove, "-1", Constants.PREF_NAME);
                    SharedPrefsData.putString(getActivity(), Constants.ProductID, listAllproductsForbuyer.getExtras().getData().get(position).getProductID(), Constants.PREF_NAME);
                    ((TextViewHolder) holder).progressBar1.setVisibility(View.VISIBLE);
                    JsonObject jsonObject = AddToCart();
                    RestApiClient.getClient().create(APIService.class).Added(jsonObject).enqueue(new Callback<AddToCart>() {
                        @Override
                        public void onResponse(Call<AddToCart> call, Response<AddToCart> response) {
                            if (response.isSuccessful()) {
                                AddToCart addToCart = response.body();
                                if (addToCart.getSuccess()) {
                                    LoadProducts();
                                    ((TextViewHolder) holder).progressBar1.setVisibility(View.GONE);
                                } else {
                                    int msg = addToCart.getExtras().getMsg();
                                    Toast.makeText(getActivity(), APIMessages.ErrorMessages[msg], Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<AddToCart> call, Throwable t) {
                            ((TextViewHolder) holder).progressBar1.setVisibility(View.GONE);
                            if (isAdded()) {
                                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            });

        }

        @Override
        public int getItemCount() {
            // The row count equals the size of the response's Data list.
            return (listAllproductsForbuyer.getExtras().getData().size());
        }

        /**
         * Caches the views of each row once. plus, minus and counter are TextViews, and
         * onBindViewHolder switches addLayout and counterLayout between visible and invisible.
         */
        public class TextViewHolder extends RecyclerView.ViewHolder {
            TextView product_price, product_category, product_name, plus, minus, counter;
            ImageView product_image;
            LinearLayout addLayout;
            RelativeLayout counterLayout;
            ProgressBar progressBar1;
            CardView card_product;

            public TextViewHolder(View itemView) {
                super(itemView);
                product_price = itemView.findViewById(R.id.txt_product_price);
                product_name = itemView.findViewById(R.id.txt_product_name);
                plus = itemView.findViewById(R.id.txtAdd);
                card_product=itemView.findViewById(R.id.card_product);
                minus = itemView.findViewById(R.id.txtMinus);
                progressBar1 = itemView.findViewById(R.id.progressBar1);
                counter = itemView.findViewById(R.id.txtQuantity);
                addLayout = itemView.findViewById(R.id.layout_add);
                counterLayout = itemView.findViewById(R.id.layout_counter_values);
                product_image = itemView.findViewById(R.id.img_product);
                product_category = itemView.findViewById(R.id.txt_product_category);
            }
        }

    }


    /**
     * Implemented by the host activity, which onViewCreated casts to this type. The header arrow,
     * the bell and most drawer items call uncheckBottumNav before they navigate away from Home.
     */
    public interface FragmentListener {

        void uncheckBottumNav();
    }


    /**
     * Builds the cart-change body only from stored preferences: the API key, buyer and session,
     * plus the ProductID and Add_Remove values that the click handlers wrote just before.
     */
    private JsonObject AddToCart() {
        AddProductToCartRequest addToCart = new AddProductToCartRequest();
        addToCart.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        addToCart.setBuyerID(SharedPrefsData.getString(getActivity(), Constants.BuyerID, Constants.PREF_NAME));
        addToCart.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        addToCart.setProductID(SharedPrefsData.getString(getActivity(), Constants.ProductID, Constants.PREF_NAME));
        addToCart.setAddRemove(SharedPrefsData.getString(getActivity(), Constants.Add_Remove, Constants.PREF_NAME));

        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(addToCart);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        return jsonObject;
    }

    /**
     * parseActivityResult returns null for request codes that are not the scanner's, and those
     * results go to super. Null content means no code came back, and "Result Not Found" is shown.
     * Content that parses as JSON is dropped; only non-JSON text reaches the toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(getContext(), "Result Not Found", Toast.LENGTH_LONG).show();
            } else {
                //if qr contains data
                try {
                    //converting the data to json
                    new JSONObject(result.getContents());
                } catch (JSONException e) {
                    e.printStackTrace();
                    //if control comes here
                    //that means the encoded format not matches
                    //in this case you can display whatever data is available on the qrcode
                    //to a toast
                    Toast.makeText(getContext(), result.getContents(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the product list each time the fragment resumes, for example on returning from
        // the cart or product details. The counters and the cart bar then match the server's
        // current cart.
        LoadProducts();
    }
}

/*
 * Lists the orders the server returns for this buyer when the request's status flag is false.
 * onCreateView finds the views, starts a shimmer placeholder and calls getOrdersList, which sends
 * the JSON body built by orders() asynchronously through Retrofit. The callback then hides the
 * placeholder and shows one of three results: an empty-state image and text, a RecyclerView filled
 * by PastOrdersAdapter, or a toast with an error. Each row summarises one order. Tapping a row
 * saves that order's ID, shop OTP and delivery type in shared preferences before opening
 * DetailedActivity.
 */
package com.syvatix.couponshop.Fragments.MyOrdersFragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvatix.couponshop.Activities.DetailedActivity;
import com.syvatix.couponshop.Pojo.ListOfBuyerOrders;
import com.syvatix.couponshop.Pojo.ListOfBuyersOrdersRequest;
import com.syvatix.couponshop.R;
import com.syvatix.couponshop.Services.APIService;
import com.syvatix.couponshop.Services.RestApiClient;
import com.syvatix.couponshop.Utils.APIMessages;
import com.syvatix.couponshop.Utils.Constants;
import com.syvatix.couponshop.Utils.SharedPrefsData;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastOrdersFragment extends Fragment {
    /**
     * Shared by every row. onBindViewHolder writes the formatted date here and reads it back at
     * once, so between binds it holds only the value of the row bound last.
     */
    String newDateStr;
    private RecyclerView rvPastOrders;
    ImageView img_result;
    TextView txt_no_orders;
    ShimmerFrameLayout shimmerContainer;
    PastOrdersAdapter pastOrdersAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_past_orders, container, false);

        rvPastOrders = view.findViewById(R.id.recycler_past_orders);
        shimmerContainer = view.findViewById(R.id.shimmerContainer);
        img_result = view.findViewById(R.id.img_result);
        txt_no_orders = view.findViewById(R.id.txt_no_result_found);

        // The placeholder keeps animating until one of the callbacks stops it.
        shimmerContainer.startShimmer();
        getOrdersList();
        return view;
    }


    /**
     * Returns at once and the result arrives later on the callback. Retrofit on Android runs that
     * callback on the main thread, so the views can be changed there directly.
     */
    private void getOrdersList() {
        JsonObject jsonObject = orders();
        Call<ListOfBuyerOrders> orderBuyer = RestApiClient.getClient().create(APIService.class).Orders(jsonObject);
        try {
            orderBuyer.enqueue(new Callback<ListOfBuyerOrders>() {
                @Override
                public void onResponse(Call<ListOfBuyerOrders> call, Response<ListOfBuyerOrders> response) {
                    // The answer can arrive after the user has left this screen. A fragment that is
                    // no longer added has no activity to show it in, so it is dropped.
                    if (!isAdded()) {
                        return;
                    }
                    // The placeholder is removed and the list shown before any checks. This clears
                    // it on every response, including an HTTP error, for which nothing else is
                    // shown.
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    rvPastOrders.setVisibility(View.VISIBLE);
                    if (response.isSuccessful()) {
                        ListOfBuyerOrders listOfBuyerOrders = response.body();

                        // A 2xx HTTP status alone is not enough. The body's own success flag
                        // decides between showing orders and showing an error message.
                        if (listOfBuyerOrders.getSuccess()) {

                            // Emptiness is judged by the count in extras, not by the size of the
                            // data list that the adapter later reads.
                            if (listOfBuyerOrders.getExtras().getCount() == 0) {
                                txt_no_orders.setVisibility(View.VISIBLE);
                                img_result.setVisibility(View.VISIBLE);

                            } else {
                                txt_no_orders.setVisibility(View.GONE);
                                img_result.setVisibility(View.GONE);
                                // A new adapter and layout manager are set on each response,
                                // replacing any earlier list rather than adding to it.
                                pastOrdersAdapter = new PastOrdersAdapter(getActivity(), listOfBuyerOrders);
                                rvPastOrders.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                rvPastOrders.setAdapter(pastOrdersAdapter);
                            }
                        } else {
                            // The server sends a number that is used as an index into
                            // APIMessages.ErrorMessages, so msg 3 shows the fourth message in that
                            // array.
                            int msg = listOfBuyerOrders.getExtras().getMsg();
                            Toast.makeText(getActivity(), APIMessages.ErrorMessages[msg], Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ListOfBuyerOrders> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    rvPastOrders.setVisibility(View.VISIBLE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Catches only what enqueue throws at the moment it is called. Failures while the
            // request runs reach onFailure instead.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the request body from the stored API key, buyer ID and session ID in the
     * Constants.PREF_NAME preferences, plus a date range, paging and a status flag. It returns all
     * of this as a Gson JsonObject.
     */
    private JsonObject orders() {
        ListOfBuyersOrdersRequest request = new ListOfBuyersOrdersRequest();
        request.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        request.setBuyerID(SharedPrefsData.getString(getActivity(), Constants.BuyerID, Constants.PREF_NAME));
        request.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        request.setStartDate("2020-01-01");

        // Formats in the device's default time zone, so "today" means the local day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
        // The end is today's local date plus "T23:59:59", so orders created up to the last second
        // of the current day fall inside the range that begins at the fixed start date above.
        request.setEndDate(currentDateandTime + "T23:59:59");
        // Skip 0 and limit 20 ask for the first page of at most twenty orders. No later page is
        // requested anywhere in this class.
        request.setSkip(0);
        request.setLimit(20);
        // This is the only request field that differs from the upcoming-orders screen, which sends
        // true.
        request.setStatus(false);
        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(request);
        JsonObject object = jsonElement.getAsJsonObject();
        return object;

    }


    /**
     * Binds rows from the one response object it is given, reading the orders from extras' data
     * list at each call.
     */
    private class PastOrdersAdapter extends RecyclerView.Adapter {
        Context context;
        ListOfBuyerOrders listOfBuyerOrders;

        public PastOrdersAdapter(Context context, ListOfBuyerOrders listOfBuyerOrders) {
            this.context = context;
            this.listOfBuyerOrders = listOfBuyerOrders;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_past_upcoming_orders, null);
            return new TextViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

            Date date = null;
            // Expects createdAt with milliseconds and no zone, e.g. "…T10:15:30.000". It is parsed
            // in the device's default time zone. A createdAt in another form is shown as sent.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

            try {
                // A failed parse is only logged. date stays null and the raw createdAt text is
                // shown instead.
                date = dateFormat.parse(listOfBuyerOrders.getExtras().getData().get(position).getCreatedAt());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Output is the month abbreviation in the default locale, a two-digit day and the
            // four-digit year.
            SimpleDateFormat newformat = new SimpleDateFormat("MMM dd, yyyy");

            newDateStr = date == null ? listOfBuyerOrders.getExtras().getData().get(position).getCreatedAt() : newformat.format(date);


            ((TextViewHolder) holder).orderno.setText(listOfBuyerOrders.getExtras().getData().get(position).getOrderNumber());
            ((TextViewHolder) holder).txtdate.setText(newDateStr);
            ((TextViewHolder) holder).txt_item_name.setText(listOfBuyerOrders.getExtras().getData().get(position).getCartInformation().get(0).getProductName());
            ((TextViewHolder) holder).txt_qty.setText("Qty " + listOfBuyerOrders.getExtras().getData().get(position).getCartTotalItems().toString());
            ((TextViewHolder) holder).txt_price_past.setText("₹ " + listOfBuyerOrders.getExtras().getData().get(position).getCartFinalPrice().toString());
            // Rows show only the first cart entry, with its product name above and its getImage100
            // image loaded here by Picasso. The status below is the description of the last
            // order-report entry, so a report of three entries shows the one at index 2.
            Picasso.with(getActivity()).load(listOfBuyerOrders.getExtras().getData().get(position).getCartInformation().get(0).getImageData().getImage100()).into(((TextViewHolder) holder).imgitem);
            ((TextViewHolder) holder).txtstatus.setText(listOfBuyerOrders.getExtras().getData().get(position).getOrderReport().get(listOfBuyerOrders.getExtras().getData().get(position).getOrderReport().size() - 1).getDescription());
            // Delivery type 1 shows "Home Delivery"; every other value, such as 0 or 2, shows
            // "Store Pickup".
            if (listOfBuyerOrders.getExtras().getData().get(position).getDeliveryType() == 1) {
                ((TextViewHolder) holder).txtdelivery.setText("Home Delivery");

            } else {
                ((TextViewHolder) holder).txtdelivery.setText("Store Pickup");
            }

            ((TextViewHolder) holder).cardOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when the row was bound. The intent carries no
                    // extras: the order ID, shop OTP and delivery type are written as strings to
                    // shared preferences just before DetailedActivity starts.
                    SharedPrefsData.putString(getActivity(), Constants.OrderId, listOfBuyerOrders.getExtras().getData().get(position).getOrderID(), Constants.PREF_NAME);
                    SharedPrefsData.putString(getActivity(), Constants.ShopOTP, listOfBuyerOrders.getExtras().getData().get(position).getShopOTP().toString(), Constants.PREF_NAME);
                    SharedPrefsData.putString(getActivity(), Constants.Delivery_type, listOfBuyerOrders.getExtras().getData().get(position).getDeliveryType().toString(), Constants.PREF_NAME);
                    Intent intent = new Intent(getActivity(), DetailedActivity.class);
                    startActivity(intent);

                }
            });



        }

        @Override
        public int getItemCount() {
            return listOfBuyerOrders.getExtras().getData().size();
        }

        /**
         * Finds the row's views once, when the row is inflated, so each bind only sets their
         * content.
         */
        public class TextViewHolder extends RecyclerView.ViewHolder {
            TextView orderno;
            TextView txtdate;
            ImageView imgitem;
            TextView txt_item_name;
            TextView txt_store_name;
            TextView txt_qty;
            TextView txt_price_past;
            ImageView img_side;
            CardView cardOrder;
            TextView txtdelivery, txtstatus;

            public TextViewHolder(View view) {
                super(view);

                orderno = view.findViewById(R.id.txt_response_order_no);
                txtdate = view.findViewById(R.id.txt_date);
                imgitem = view.findViewById(R.id.img_item);
                txt_item_name = view.findViewById(R.id.txt_item_name);
                txt_store_name = view.findViewById(R.id.txt_store_name);
                txt_qty = view.findViewById(R.id.txt_qty);
                txt_price_past = view.findViewById(R.id.txt_price_past);
                img_side = view.findViewById(R.id.img_side);
                cardOrder = view.findViewById(R.id.card_order);
                txtdelivery = view.findViewById(R.id.txtdelivery);
                txtstatus = view.findViewById(R.id.txtstatus);
            }
        }
    }
}

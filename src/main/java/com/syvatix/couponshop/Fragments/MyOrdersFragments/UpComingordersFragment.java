/*
 * Lists the orders the server returns for this buyer when the request's status flag is true, using
 * the same row layout as the past-orders screen. onCreateView finds the views, makes the shimmer
 * placeholder visible and running, then calls getOrdersList. That method posts the body from
 * orders() through Retrofit without blocking. Its callback stops the placeholder and shows the
 * empty state, an UpComingOrdersAdapter list, or a toast. Tapping a row stores that order's ID,
 * shop OTP and delivery type in shared preferences and opens DetailedActivity.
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

public class UpComingordersFragment extends Fragment {
    private static final String TAG = "Completed";
    private RecyclerView rvUpComing;
    /**
     * Written and read within each onBindViewHolder call, so between binds it holds the last row's
     * date text.
     */
    String newDateStr;
    TextView txt_no_orders;
    ImageView img_result;
    UpComingOrdersAdapter upComingOrdersAdapter;
    ShimmerFrameLayout shimmerContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragments_upcoming_orders, container, false);
        rvUpComing = view.findViewById(R.id.recycler_upcoming_orders);
        txt_no_orders = view.findViewById(R.id.txt_no_orders);
        img_result = view.findViewById(R.id.img_result);
        shimmerContainer = view.findViewById(R.id.shimmerContainer);
        // Started and made visible here because only the callbacks hide it again.
        shimmerContainer.startShimmer();
        shimmerContainer.setVisibility(View.VISIBLE);
        getOrdersList();

        return view;
    }

    /**
     * Queues the request and returns. The view changes happen later, in the callback.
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
                    // Only the placeholder is hidden. Unlike the past-orders screen, this callback
                    // leaves the RecyclerView's visibility as the layout set it.
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    // Non-2xx responses fall through with no message and no adapter set.
                    if (response.isSuccessful()) {
                        ListOfBuyerOrders listOfBuyerOrders = response.body();

                        if (listOfBuyerOrders.getSuccess()) {
                            // A count of zero in extras turns on the empty state and leaves the
                            // adapter unset.
                            if (listOfBuyerOrders.getExtras().getCount() == 0) {
                                txt_no_orders.setVisibility(View.VISIBLE);
                                img_result.setVisibility(View.VISIBLE);
                            } else {
                                // INVISIBLE keeps the empty-state views' space in the layout,
                                // unlike GONE on the past-orders screen.
                                txt_no_orders.setVisibility(View.INVISIBLE);
                                img_result.setVisibility(View.INVISIBLE);
                                // Each response gets its own adapter holding that response object.
                                upComingOrdersAdapter = new UpComingOrdersAdapter(getActivity(), listOfBuyerOrders);
                                rvUpComing.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                rvUpComing.setAdapter(upComingOrdersAdapter);
                            }
                        } else {
                            // The error code in extras picks an entry of APIMessages.ErrorMessages
                            // by position, so code 0 shows the array's first message.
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
                    // The failure path only clears the placeholder and shows the throwable's
                    // message as is.
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Reached only if enqueue throws when called. Errors while the request runs go to
            // onFailure.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The same request as the past-orders screen apart from status. It reads credentials from the
     * Constants.PREF_NAME preferences, uses a range from the fixed start date to the end of today,
     * and asks for the first twenty results.
     */
    private JsonObject orders() {
        ListOfBuyersOrdersRequest request = new ListOfBuyersOrdersRequest();
        request.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        request.setBuyerID(SharedPrefsData.getString(getActivity(), Constants.BuyerID, Constants.PREF_NAME));
        request.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        request.setStartDate("2020-01-01");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Uses the local default time zone, so the day rolls over at local midnight.
        String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
        // Appending "T23:59:59" stretches the end of the range to the last second of that day.
        request.setEndDate(currentDateandTime + "T23:59:59");
        request.setSkip(0);
        request.setLimit(20);
        // true here, where the past-orders screen sends false.
        request.setStatus(true);
        // The request object is turned into a Gson tree and returned as a JsonObject for the
        // Orders call.
        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(request);
        JsonObject object = jsonElement.getAsJsonObject();
        return object;
    }


    /**
     * Shares its layout with the past-orders adapter but is a separate private class. Changes
     * must be made in both.
     */
    private class UpComingOrdersAdapter extends RecyclerView.Adapter {
        /**
         * Rows are read from this response object at bind time, through extras' data list.
         */
        Context context;
        ListOfBuyerOrders listOfBuyerOrders;

        public UpComingOrdersAdapter(Context context, ListOfBuyerOrders listOfBuyerOrders) {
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
            // Input must match this pattern exactly, including milliseconds, or it is shown as
            // sent. It is read in the default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

            try {
                // When parsing fails, only a stack trace is printed and the row falls back to the
                // unparsed createdAt string.
                date = dateFormat.parse(listOfBuyerOrders.getExtras().getData().get(position).getCreatedAt());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Prints a month abbreviation from the default locale, a two-digit day and a
            // four-digit year.
            SimpleDateFormat newformat = new SimpleDateFormat("MMM dd, yyyy");

            newDateStr = date == null ? listOfBuyerOrders.getExtras().getData().get(position).getCreatedAt() : newformat.format(date);

            ((TextViewHolder) holder).orderno.setText(listOfBuyerOrders.getExtras().getData().get(position).getOrderNumber());
            ((TextViewHolder) holder).txtdate.setText(newDateStr);
            ((TextViewHolder) holder).txt_item_name.setText(listOfBuyerOrders.getExtras().getData().get(position).getCartInformation().get(0).getProductName());
            ((TextViewHolder) holder).txt_qty.setText("Qty " + listOfBuyerOrders.getExtras().getData().get(position).getCartTotalItems().toString());
            ((TextViewHolder) holder).txt_price_past.setText("₹ " + listOfBuyerOrders.getExtras().getData().get(position).getCartFinalPrice().toString());
            // Only cart entry 0 is shown, by its name above and its getImage100 image here. The
            // status line below takes the last order-report entry, index size() - 1, so a report
            // of two entries shows index 1.
            Picasso.with(getActivity()).load(listOfBuyerOrders.getExtras().getData().get(position).getCartInformation().get(0).getImageData().getImage100()).into(((TextViewHolder) holder).imgitem);
            ((TextViewHolder) holder).txtstatus.setText(listOfBuyerOrders.getExtras().getData().get(position).getOrderReport().get(listOfBuyerOrders.getExtras().getData().get(position).getOrderReport().size() - 1).getDescription());
            // Only delivery type 1 reads "Home Delivery"; any other number reads "Store Pickup".
            if (listOfBuyerOrders.getExtras().getData().get(position).getDeliveryType() == 1) {
                ((TextViewHolder) holder).txtdelivery.setText("Home Delivery");

            } else {
                ((TextViewHolder) holder).txtdelivery.setText("Store Pickup");
            }


            ((TextViewHolder) holder).cardOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this row was bound. The selected order's
                    // ID, shop OTP and delivery type go into shared preferences as strings, and
                    // the intent itself has no extras.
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
            // Counts the data list, not the count field that the empty check uses.
            return listOfBuyerOrders.getExtras().getData().size();
        }

        /**
         * Caches the row's views when the row is created, so each bind only sets values.
         */
        public class TextViewHolder extends RecyclerView.ViewHolder {
            TextView orderno;
            TextView txtdate;
            ImageView imgitem;
            TextView txt_item_name;
            TextView txt_store_name, txtstatus;
            TextView txtdelivery;
            TextView txt_qty;
            TextView txt_price_past;
            ImageView img_side;
            CardView cardOrder;

            public TextViewHolder(View view) {
                super(view);
                orderno = view.findViewById(R.id.txt_response_order_no);
                txtdate = view.findViewById(R.id.txt_date);
                imgitem = view.findViewById(R.id.img_item);
                txt_item_name = view.findViewById(R.id.txt_item_name);
                txt_store_name = view.findViewById(R.id.txt_store_name);
                txtdelivery = view.findViewById(R.id.txtdelivery);
                txt_qty = view.findViewById(R.id.txt_qty);
                txtstatus = view.findViewById(R.id.txtstatus);
                txt_price_past = view.findViewById(R.id.txt_price_past);
                img_side = view.findViewById(R.id.img_side);
                cardOrder = view.findViewById(R.id.card_order);
            }
        }
    }
}

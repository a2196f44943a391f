/*
 * Shows the buyer's wallet: onViewCreated starts two shimmer placeholders and calls LoadWallet,
 * which posts the stored API key, buyer ID and session ID with skip 0 and limit 20 to the
 * wallet-log endpoint. When that answer is successful and its success flag is true, the screen
 * switches between the list and the empty layout and then calls getWalletdetails. That call posts
 * the same three credentials to the home-screen endpoint and writes the available amount into the
 * balance text. The whole Wallet response goes to the inner WalletAdapter, which draws one row per
 * log entry and marks each row as a credit or a debit by its type.
 */
package com.syvatix.couponshop.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvatix.couponshop.Pojo.HomeScreen;
import com.syvatix.couponshop.Pojo.HomeScreenRequest;
import com.syvatix.couponshop.Pojo.Wallet;
import com.syvatix.couponshop.Pojo.WalletRequest;
import com.syvatix.couponshop.R;
import com.syvatix.couponshop.Services.APIService;
import com.syvatix.couponshop.Services.RestApiClient;
import com.syvatix.couponshop.Utils.APIMessages;
import com.syvatix.couponshop.Utils.Constants;
import com.syvatix.couponshop.Utils.SharedPrefsData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletFragment extends Fragment {
    ImageView Back;
    RecyclerView walletrv;
    LinearLayout noLogsLayout;
    WalletAdapter walletAdapter;
    /**
     * Shared by every row bind: onBindViewHolder overwrites it with the current entry's date text
     * just before using it, so between binds it only holds the date of the last row drawn.
     */
    String newDateStr;
    TextView title, txt_wallet_balance;
    /**
     * Placeholder over the balance. Only LoadWallet's callbacks stop it, so it is already hidden
     * while getWalletdetails is still waiting for the amount.
     */
    ShimmerFrameLayout walletAmountShimmer;
    ShimmerFrameLayout shimmerContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Back = view.findViewById(R.id.Back);
        walletrv = view.findViewById(R.id.wallet_recycler);
        noLogsLayout = view.findViewById(R.id.noLogsLayout);
        title = view.findViewById(R.id.title);
        txt_wallet_balance = view.findViewById(R.id.txt_wallet_balance);
        shimmerContainer = view.findViewById(R.id.shimmerContainer);
        walletAmountShimmer = view.findViewById(R.id.walletAmountShimmer);

        // Both placeholders start before the request is sent, so they run for the whole wait on
        // the wallet-log call.
        shimmerContainer.startShimmer();
        shimmerContainer.setVisibility(View.VISIBLE);
        walletAmountShimmer.startShimmer();
        walletAmountShimmer.setVisibility(View.VISIBLE);

        title.setText("Wallet");
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow hands off to the activity's own back handling.
                getActivity().onBackPressed();
            }
        });


        LoadWallet();
    }

    /**
     * Builds the request body with wallet(), sends it without blocking, and fills the list or the
     * empty layout from the answer. The balance request is chained from here, so it is only sent
     * after a wallet-log answer with a true success flag.
     */
    private void LoadWallet() {
        JsonObject jsonObject = wallet();

        Call<Wallet> call = RestApiClient.getClient().create(APIService.class).Wallet_logs(jsonObject);
        // enqueue only schedules the call, so this catch covers building and queuing it;
        // exceptions thrown later inside onResponse or onFailure run on the main thread outside
        // this try.
        try {
            call.enqueue(new Callback<Wallet>() {
                @Override
                public void onResponse(Call<Wallet> call, Response<Wallet> response) {
                    // The placeholders are stopped before the isAdded check, so they are hidden
                    // even when the answer itself is dropped.
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    walletAmountShimmer.stopShimmer();
                    walletAmountShimmer.setVisibility(View.GONE);
                    // The answer can arrive after the user has left this screen. A fragment that is
                    // no longer added has no activity to show it in, so it is dropped.
                    if (!isAdded()) {
                        return;
                    }

                    // For a non-2xx status nothing further happens: the placeholders are gone and
                    // the list and empty layout keep the visibility given in the layout file.
                    if (response.isSuccessful()) {
                        Wallet wallet = response.body();
                        if (wallet.getSuccess()) {

                            // An empty log list shows noLogsLayout instead of the list; the
                            // balance is still requested in both branches.
                            if (wallet.getExtras().getData().size() > 0) {
                                noLogsLayout.setVisibility(View.GONE);
                                walletrv.setVisibility(View.VISIBLE);
                                getWalletdetails();
                                // A new adapter and layout manager are set on each answer, and the
                                // adapter keeps the whole response, reading its list size and
                                // entries directly.
                                walletAdapter = new WalletAdapter(getActivity(), wallet);

                                walletrv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                                walletrv.setAdapter(walletAdapter);

                            } else {
                                noLogsLayout.setVisibility(View.VISIBLE);
                                walletrv.setVisibility(View.GONE);
                                getWalletdetails();
                            }
                        } else {
                            // The server's numeric msg is used as an index into
                            // APIMessages.ErrorMessages, so it has to fall inside that array.
                            int msg = wallet.getExtras().getMsg();

                            Toast.makeText(getActivity(), APIMessages.ErrorMessages[msg], Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Wallet> call, Throwable t) {
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    walletAmountShimmer.stopShimmer();
                    walletAmountShimmer.setVisibility(View.GONE);
                    if (!isAdded()) {
                        return;
                    }

                    // Covers network errors and failures to convert the body; the throwable's own
                    // message is shown as is.
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a WalletRequest into a JsonObject through Gson's tree form. skip 0 with limit 20
     * always asks for the first page, so at most 20 entries reach the adapter from this call.
     */
    private JsonObject wallet() {

        WalletRequest walletRequest = new WalletRequest();

        // Each credential is read from the preferences file Constants.PREF_NAME under its own key.
        walletRequest.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        walletRequest.setBuyerID(SharedPrefsData.getString(getActivity(), Constants.BuyerID, Constants.PREF_NAME));
        walletRequest.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        walletRequest.setSkip(0);
        walletRequest.setLimit(20);


        Gson gson = new Gson();
        JsonElement element = gson.toJsonTree(walletRequest);
        return element.getAsJsonObject();
    }


    /**
     * Requests the home-screen data only to read the available wallet amount and show it in
     * txt_wallet_balance. It leaves the placeholders alone, and it returns early when the fragment
     * is no longer added.
     */
    private void getWalletdetails() {
        JsonObject jsonObject = home();
        Call<HomeScreen> call = RestApiClient.getClient().create(APIService.class).HomeScreen(jsonObject);
        try {
            call.enqueue(new Callback<HomeScreen>() {
                @Override
                public void onResponse(Call<HomeScreen> call, Response<HomeScreen> response) {
                    if (!isAdded()) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        HomeScreen homeScreen = response.body();
                        if (homeScreen.getSuccess()) {
                            // The amount goes through text and a float before formatting, for
                            // example 125.5 becomes "125.5", then 125.5f, then "125.50", shown as
                            // "₹ 125.50". String.format uses the default locale, so the decimal
                            // separator can be a comma.
                            String extAmount = homeScreen.getExtras().getData().getAvailableAmount().toString();
                            float extamount = Float.parseFloat(extAmount);
                            String money = String.format("%.2f", extamount);

                            txt_wallet_balance.setText("₹ " + money);
                        } else {
                            int msg = homeScreen.getExtras().getMsg();
                            Toast.makeText(getActivity(), APIMessages.ErrorMessages[msg], Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<HomeScreen> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same three credentials as wallet(), with no paging fields.
     */
    private JsonObject home() {

        HomeScreenRequest homeScreenRequest = new HomeScreenRequest();

        homeScreenRequest.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        homeScreenRequest.setBuyerID(SharedPrefsData.getString(getActivity(), Constants.BuyerID, Constants.PREF_NAME));
        homeScreenRequest.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));


        Gson gson = new Gson();
        JsonElement element = gson.toJsonTree(homeScreenRequest);
        return element.getAsJsonObject();
    }


    /**
     * Raw adapter type, so onBindViewHolder casts each holder to TextViewHolder, the only holder
     * type created.
     */
    private class WalletAdapter extends RecyclerView.Adapter {
        Context context;
        Wallet wallet;

        public WalletAdapter(Context context, Wallet wallet) {
            this.context = context;
            this.wallet = wallet;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the layout_width and layout_height set on the
            // row's root element, and RecyclerView supplies its own default layout params instead.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_recent_individual, null);
            return new TextViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every entry's time is parsed before the type branches. The pattern needs the literal T
            // and three millisecond digits and carries no zone, so the time is read in the device's
            // default zone. A time in another form is shown as sent.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            Date date = null;
            try {
                date = formatter.parse(wallet.getExtras().getData().get(position).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Produces text such as "Jan 05, 2024": abbreviated month, two-digit day, four-digit
            // year, using the device's default locale for the month name.
            SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");
            // Falls back to the raw time string when parsing failed, so a row always gets some
            // date text.
            newDateStr = date == null ? wallet.getExtras().getData().get(position).getTime() : format.format(date);

            // Types 3 and 4 are debits: the amount goes in txt_used_cashback with the red icon.
            // Types 1, 2, 5 and 7 are credits: the amount goes in txt_cashBack with the green
            // icon, and each type has its own reason text. Debits hide txt_cashBack with GONE.
            // Types 1, 2 and 5 hide txt_used_cashback with INVISIBLE, which keeps its space, while
            // type 7 uses GONE. For any other type no branch runs, so a recycled row keeps the
            // views and text it showed before.
            if (wallet.getExtras().getData().get(position).getType() == 4) {
                ((TextViewHolder) holder).txt_cashBack.setVisibility(View.GONE);
                ((TextViewHolder) holder).txt_used_cashback.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).txt_used_cashback.setText("₹ " + wallet.getExtras().getData().get(position).getData().getAmount().toString());
                ((TextViewHolder) holder).green_wallet.setVisibility(View.INVISIBLE);
                ((TextViewHolder) holder).red_wallet.setVisibility(View.VISIBLE);

                ((TextViewHolder) holder).txt_reason.setText("Debited FROM THE \nPURCHASE ON " + newDateStr);

            } else if (wallet.getExtras().getData().get(position).getType() == 3) {
                ((TextViewHolder) holder).txt_cashBack.setVisibility(View.GONE);
                ((TextViewHolder) holder).txt_used_cashback.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).txt_used_cashback.setText("₹ " + wallet.getExtras().getData().get(position).getData().getAmount().toString());
                ((TextViewHolder) holder).green_wallet.setVisibility(View.INVISIBLE);
                ((TextViewHolder) holder).red_wallet.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).txt_reason.setText("Debited FROM THE \nPURCHASE ON " + newDateStr);
            } else if (wallet.getExtras().getData().get(position).getType() == 2) {
                ((TextViewHolder) holder).txt_cashBack.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).txt_used_cashback.setVisibility(View.INVISIBLE);
                ((TextViewHolder) holder).txt_cashBack.setText("₹ " + wallet.getExtras().getData().get(position).getData().getAmount().toString());
                ((TextViewHolder) holder).green_wallet.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).red_wallet.setVisibility(View.INVISIBLE);
                ((TextViewHolder) holder).txt_reason.setText("RECEIVED FROM THE \nPURCHASE ON  " + newDateStr);
            } else if (wallet.getExtras().getData().get(position).getType() == 5) {
                ((TextViewHolder) holder).txt_cashBack.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).txt_used_cashback.setVisibility(View.INVISIBLE);
                ((TextViewHolder) holder).txt_cashBack.setText("₹ " + wallet.getExtras().getData().get(position).getData().getAmount().toString());
                ((TextViewHolder) holder).green_wallet.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).red_wallet.setVisibility(View.INVISIBLE);
                ((TextViewHolder) holder).txt_reason.setText("RECEIVED FROM THE \nCancellation Of Order  " + newDateStr);

            } else if (wallet.getExtras().getData().get(position).getType() == 1) {
                ((TextViewHolder) holder).txt_cashBack.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).txt_used_cashback.setVisibility(View.INVISIBLE);
                ((TextViewHolder) holder).txt_cashBack.setText("₹ " + wallet.getExtras().getData().get(position).getData().getAmount().toString());
                ((TextViewHolder) holder).green_wallet.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).red_wallet.setVisibility(View.INVISIBLE);
                ((TextViewHolder) holder).txt_reason.setText("RECEIVED FROM THE \nShop bill share  " + newDateStr);
            } else if (wallet.getExtras().getData().get(position).getType() == 7) {
                ((TextViewHolder) holder).txt_cashBack.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).txt_used_cashback.setVisibility(View.GONE);
                ((TextViewHolder) holder).txt_cashBack.setText("₹ " + wallet.getExtras().getData().get(position).getData().getAmount().toString());
                ((TextViewHolder) holder).green_wallet.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).red_wallet.setVisibility(View.INVISIBLE);
                ((TextViewHolder) holder).txt_reason.setText("CREDIT AMOUNT TO WALLET \nfor Order purchase on " + newDateStr);
            }
        }

        @Override
        public int getItemCount() {
            // Row count is the size of the response's data list; the adapter is only created when
            // that size is above zero.
            return wallet.getExtras().getData().size();
        }

        /**
         * Caches the five row views once per inflated row, so binds avoid repeated findViewById
         * lookups.
         */
        public class TextViewHolder extends RecyclerView.ViewHolder {
            TextView txt_cashBack, txt_used_cashback, txt_reason;
            ImageView green_wallet, red_wallet;


            public TextViewHolder(View itemView) {
                super(itemView);
                this.txt_cashBack = itemView.findViewById(R.id.txt_cashBack);
                this.txt_used_cashback = itemView.findViewById(R.id.txt_used_cashback);
                this.red_wallet = itemView.findViewById(R.id.red_wallet);
                this.green_wallet = itemView.findViewById(R.id.green_wallet);
                this.txt_reason = itemView.findViewById(R.id.txt_reason);

            }
        }
    }
}

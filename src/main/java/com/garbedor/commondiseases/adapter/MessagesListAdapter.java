/*
 * Renders chat messages in a RecyclerView with one rv_chat row per message; each row holds both a
 * sender and an opponent bubble and hides the unused one. Each message's time string is parsed
 * with the pattern "EEE, MMM d yyyy 'at' hh:mm a" into a clock time for the bubble and a "dd MMM
 * yyyy" date for the header. headerKey computes the same date key for the previous row, so header
 * visibility comes from comparing neighbouring rows, not from anything remembered between binds.
 * Binding a today row, or any row whose header is shown, writes its label to the "prev_date"
 * preference.
 */
package com.garbedor.commondiseases.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.model.ChatModel;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;

import java.util.ArrayList;

/**
 * Shows chat bubbles. Rows whose cle is "1" use the sender layout and all others use the opponent
 * layout. A date header appears when a row's date differs from the row before it.
 */
public class MessagesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with its argument, which is then used directly, not
     * copied.
     */
    public ArrayList<ChatModel> messages = new ArrayList<>();

    public final Context context;


    public MessagesListAdapter(Context context,ArrayList<ChatModel> chatModels) {
        this.messages = chatModels;
        this.context=context;
    }


    /**
     * One holder serves both directions. It keeps the sender and opponent containers, their
     * message and time views, and the date header view.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView idTvReceiverMsg;
        public TextView idTvSenderMsg;
        public TextView idTvSenderTime;
        public TextView idTvReceiverTime;
        public TextView idTvDate;
        public LinearLayout idllOpponents;
        public LinearLayout idllSender;

        public MessageViewHolder(View view) {
            super(view);
            idTvReceiverMsg = view.findViewById(R.id.idTvReceiverMsg);
            idTvSenderMsg = view.findViewById(R.id.idTvSenderMsg);
            idTvSenderTime = view.findViewById(R.id.idTvSenderTime);
            idTvReceiverTime = view.findViewById(R.id.idTvReceiverTime);
            idTvDate = view.findViewById(R.id.idTvDate);
            idllOpponents = view.findViewById(R.id.idllOpponents);
            idllSender = view.findViewById(R.id.idllSender);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MessageViewHolder) {

            final MessageViewHolder viewHolder = (MessageViewHolder) holder;
            final ChatModel model = messages.get(position);

            String currentTime = "";
            String currentDate = "";

            // A missing or empty time leaves both strings empty, so the bubble shows no time and
            // compareDate receives an empty date.
            if (model.gettime() != null && model.gettime().length() > 0) {
                currentTime = Utility.getDateFormatted(model.gettime(), "EEE, MMM d yyyy 'at' hh:mm a", "hh:mm a");
                currentDate = Utility.getDateFormatted(model.gettime(), "EEE, MMM d yyyy 'at' hh:mm a", "dd MMM yyyy");
            }

            // This label is compared with the localized today string to choose which header rule
            // applies.
            String current__Date = Utility.compareDate(currentDate);

            // The date of the row before this one, so a header is only shown when the date changes.
            String previousDate = headerKey(position - 1);

            if (current__Date.equals(context.getString(R.string.today))) {

                // headerKey returns the today label for a today row, so two consecutive today rows
                // produce a single Today header.
                if (!current__Date.equals(previousDate))  viewHolder.idTvDate.setVisibility(View.VISIBLE);
                else  viewHolder.idTvDate.setVisibility(View.GONE);

                viewHolder.idTvDate.setText(context.getString(R.string.today));
                SharedPrefManager.getInstance(context).saveStringPref("prev_date", current__Date);
            } else {
                // An empty or missing previous date always shows the header. The result depends
                // only on the row before this one in the list.
                if (previousDate != null && previousDate.length() > 0 && currentDate.equals(previousDate)) {
                    viewHolder.idTvDate.setVisibility(View.GONE);
                } else {
                    viewHolder.idTvDate.setVisibility(View.VISIBLE);
                    viewHolder.idTvDate.setText(currentDate);
                    SharedPrefManager.getInstance(context).saveStringPref("prev_date", currentDate);
                }
            }


            // Both containers are set on every bind because a recycled row may still have the
            // other direction's visibility.
            if (model.getCle().equalsIgnoreCase("1")) {
                viewHolder.idllSender.setVisibility(View.VISIBLE);
                viewHolder.idllOpponents.setVisibility(View.GONE);
                viewHolder.idTvSenderMsg.setText(model.getMessage());
                viewHolder.idTvSenderTime.setText(currentTime);
            } else {
                viewHolder.idllOpponents.setVisibility(View.VISIBLE);
                viewHolder.idllSender.setVisibility(View.GONE);
                viewHolder.idTvReceiverMsg.setText(model.getMessage());
                viewHolder.idTvReceiverTime.setText(currentTime);
            }
        }
    }

    /**
     * Returns the header key for the row at position. It gives an empty string when the position
     * is outside the list, such as -1 for the first row. It gives the today label when compareDate
     * reports today, and otherwise the dd MMM yyyy date, which is empty if the row has no time.
     */
    private String headerKey(int position) {
        if (position < 0 || position >= messages.size()) return "";
        ChatModel prev = messages.get(position);
        String date = "";
        if (prev.gettime() != null && prev.gettime().length() > 0) {
            date = Utility.getDateFormatted(prev.gettime(), "EEE, MMM d yyyy 'at' hh:mm a", "dd MMM yyyy");
        }
        String label = Utility.compareDate(date);
        return label.equals(context.getString(R.string.today)) ? label : date;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every message uses the same rv_chat layout; the direction is chosen at bind time through
        // visibility, not through a view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_chat, parent, false);
        return new MessageViewHolder(view);
    }
}

/*
 * Lists saved notes, each with an optional title row, an optional description row, and edit and
 * delete icons. The adapter itself never changes the list. Taps are forwarded to the
 * OnUpdateListener together with the row position and the whole note list.
 */
package com.garbedor.commondiseases.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.databaseModel.NotesModel;

import java.util.ArrayList;

public class NotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the constructor argument; the Context argument passed to the constructor is not
     * stored.
     */
    public ArrayList<NotesModel> notes = new ArrayList<>();
    public final OnUpdateListener listener;

    public NotesAdapter(Context context, ArrayList<NotesModel> notes, OnUpdateListener listener) {
        this.notes = notes;
        this.listener=listener;

    }

    /**
     * Both callbacks receive the same list object the adapter renders, so changes made through it
     * show up once the adapter is notified.
     */
    public interface OnUpdateListener{
        void onUpdateClick(int adapterPosition, ArrayList<NotesModel> notes);
        void onDeleteClick(int adapterPosition, ArrayList<NotesModel> notes);
    }


    @Override
    public int getItemCount() {
        return notes.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_notes, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder viewHolder = (OriginalViewHolder) holder;

            NotesModel notes = this.notes.get(position);
            // A null or empty title hides its whole row; a present title is shown prefixed with ":
            // ".
            if(notes.getTitle()!=null && notes.getTitle().length()>0){
                viewHolder.tvTitle.setText(": "+notes.getTitle());
                viewHolder.titleLayout.setVisibility(View.VISIBLE);
            }else {
                // Visibility is set in both branches because holders are reused, so a row hidden
                // for one note must be shown again for the next.
                viewHolder.titleLayout.setVisibility(View.GONE);
            }
            // The description follows the same rule as the title: hidden when null or empty,
            // otherwise shown after ": ".
            if(notes.getDesc()!=null && notes.getDesc().length()>0){
                viewHolder.tvDesc.setText(": "+notes.getDesc());
                viewHolder.descLayout.setVisibility(View.VISIBLE);
            }else {
                viewHolder.descLayout.setVisibility(View.GONE);
            }

            // Click listener for delete button
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position this row had when it was bound, together with the
                    // adapter's current list.
                    listener.onDeleteClick(position,NotesAdapter.this.notes);
                }
            });

            // Click listener for update button
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onUpdateClick(position,NotesAdapter.this.notes);
                }
            };

            viewHolder.editButton.setOnClickListener(onClickListener);
        }
    }


    /**
     * Holder for one note row, with its two text views, their wrapping layouts and the edit and
     * delete icons.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public final ImageView editButton, deleteButton;
        public final LinearLayout titleLayout,descLayout;
        public TextView tvTitle,tvDesc;


        public OriginalViewHolder(View itemView) {
            super(itemView);

            titleLayout = itemView.findViewById(R.id.llTitle);
            descLayout =itemView.findViewById(R.id.llDesc);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            editButton =itemView.findViewById(R.id.ivEdit);
            deleteButton =itemView.findViewById(R.id.ivDelete);

        }


    }
}

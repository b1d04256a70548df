/*
 * Feeds a RecyclerView with library book rows built from a list of LibraryBookModel.
 * onCreateViewHolder inflates R.layout.library_book_list and wraps it in MyViewHolder, whose
 * constructor binds the view fields through ButterKnife. onBindViewHolder then copies one model's
 * accession number, name and two dates into those fields. It labels the date column from the frag
 * string and shows the fine row only when the fine is nonzero. The list is held by reference, so
 * its size at each getItemCount call sets the row count.
 */
package com.dalnofen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.LibraryActivity;
import com.dalnofen.R;
import com.dalnofen.model.LibraryBookModel;

import java.util.ArrayList;

public class LibraryBookAdapter extends RecyclerView.Adapter<LibraryBookAdapter.MyViewHolder> {

    MyViewHolder myViewHolder;
    Context context;
    String frag;
    ArrayList<LibraryBookModel> libraryBookModels;
    LibraryActivity libraryActivity;

    /**
     * frag selects the date label: "1" gives "Issue Date" and "2" gives "Return Date". It must not
     * be null, because switching on a null String throws NullPointerException.
     */
    public LibraryBookAdapter(Context context, ArrayList<LibraryBookModel> libraryBookModels , String frag) {
        this.context = context;
        this.libraryBookModels = libraryBookModels;
        this.frag = frag;
    }


    @NonNull
    @Override
    public LibraryBookAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_book_list, parent, false);
        myViewHolder = new LibraryBookAdapter.MyViewHolder(view);
        // context must be a LibraryActivity, or this cast throws ClassCastException the first time
        // a row is created.
        this.libraryActivity = ((LibraryActivity) context);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LibraryBookAdapter.MyViewHolder holder, int position) {
        LibraryBookModel model = libraryBookModels.get(position);

        Log.i("book" ,model.getBookname());
        holder.accessionText.setText(model.getAccession_no());
        holder.bookNameText.setText(model.getBookname());
        holder.issueDateText.setText(model.getIssue_date());
        holder.dueDateText.setText(model.getReturn_date());


        // Any value other than "1" or "2" leaves dateType with whatever text it already had.
        switch (frag){
            case "1":
                holder.dateType.setText("Issue Date");
                break;
            case "2":
                holder.dateType.setText("Return Date");
                break;
        }

        // A fine of 0 hides fineLayout with GONE, so it takes no space. Any other value, such as
        // 25, makes the row visible and shows "25". Both branches set visibility because holders
        // are reused across positions.
        if(model.getFinedue() != 0){
            holder.fineLayout.setVisibility(View.VISIBLE);
            holder.fineText.setText(String.valueOf(model.getFinedue()));
        }else {
            holder.fineLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return libraryBookModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dateType)
        TextView dateType;
        @BindView(R.id.accessionText)
        TextView accessionText;
        @BindView(R.id.accessionLayout)
        LinearLayout accessionLayout;
        @BindView(R.id.bookNameText)
        TextView bookNameText;
        @BindView(R.id.bookNameLayout)
        LinearLayout bookNameLayout;
        @BindView(R.id.issueDateText)
        TextView issueDateText;
        @BindView(R.id.issueDateLayout)
        LinearLayout issueDateLayout;
        @BindView(R.id.dueDateText)
        TextView dueDateText;
        @BindView(R.id.dueDateLayout)
        LinearLayout dueDateLayout;
        @BindView(R.id.fineText)
        TextView fineText;
        @BindView(R.id.fineLayout)
        LinearLayout fineLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

/*
 * Backs a RecyclerView with a list that setData replaces wholesale; the owning screen reloads its
 * table after each change and passes the result in again. The listener is fixed at construction
 * and receives the contact id rather than the row position, so the screen can act on the table
 * directly.
 */
package app.com.ravi.allcallrecorder.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.com.ravi.allcallrecorder.R;
import app.com.ravi.allcallrecorder.interfaces.OnItemClickListener;
import app.com.ravi.allcallrecorder.model.pojoCalltoRecord;

import java.util.ArrayList;

/**
 * Lists stored contacts by name and number; a tap hands the contact's id to the listener.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {

    private final OnItemClickListener listener;
    /**
     * Starts empty, so getItemCount answers 0 before the first setData call.
     */
    private ArrayList<pojoCalltoRecord> contacts = new ArrayList<>();

    public ContactAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the helpers' result as it is: null means no contacts.
     */
    public void setData(ArrayList<pojoCalltoRecord> contacts) {
        this.contacts = contacts == null ? new ArrayList<pojoCalltoRecord>() : contacts;
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final pojoCalltoRecord contact = contacts.get(position);
        holder.txtName.setText(contact.getName());
        holder.txtNumber.setText(contact.getNumber());
        // The click listener is set again on each bind. A recycled row therefore reports the
        // contact it shows now, not one it showed earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(contact.getContact_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtName, txtNumber;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txt_name);
            txtNumber = (TextView) itemView.findViewById(R.id.txt_number);
        }
    }
}

/*
 * Backs the family edit list, where each row shows one Family's avatar, phone field, label and
 * share buttons. Typed text reaches setTelAt and setLabelAt through watchers that read the row
 * position from the edit field's tag. Button taps go to small listeners that hold the row's
 * Family. Share, private and delete write to FamilyStore at once, while typed edits stay in memory
 * until saveAll. selectedFamily records which row asked for a contact, so updateSelectedContact
 * can fill it in.
 */
package com.ralrazo.UI.weather.family;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.calendar.greendao.Family;

import java.util.List;
import com.torlenor.weather.R;

public class FamilyListAdapter extends BaseAdapter {
	Context context;
	/**
	 * Raw list of Family objects shared with the activity; getCount and getItem treat null as
	 * empty.
	 */
	List families;
	/**
	 * Row whose focus icon was tapped last; a picked contact is written into it.
	 */
	Family selectedFamily; 		
	OnAddRequestedListener listener;
	public FamilyListAdapter(Context c) {
		this.context = c;
	}
	public Family getSelectedFamily(){
		return this.selectedFamily; 
	}
	public void setOnAddRequestedListener(OnAddRequestedListener listener) {
		this.listener = listener;
	}
	public void setSelectedFamily(Family i){
		this.selectedFamily = i;
	}
	/**
	 * Shared writes "0" and private writes "1"; it then saves and redraws so the button states set
	 * in getView flip.
	 */
	protected void updateShareMode(Family family, boolean is_shared) {
		if (is_shared)
			family.setShareMode("0");
		else
			family.setShareMode("1");
		FamilyStore.getInstance(context).saveFamily(family);
		notifyDataSetChanged();

	}

	/**
	 * A position past the end is ignored, and the change is not stored until saveAll.
	 */
	void setTelAt(String tel, int position) {
		if (position < families.size())
		{
			Family f = (Family)families.get(position);
			f.setTel(tel);
			families.set(position, f);
		}
	}
	/**
	 * Does nothing when no row is selected. Tel and name are overwritten and saved at once; the
	 * label takes the name only when it is empty rather than null.
	 */
	public void updateSelectedContact(String name, String tel){
		if(selectedFamily!=null){
			selectedFamily.setTel(tel);
			if((selectedFamily.getLabel()!=null) && (selectedFamily.getLabel().equals(""))){
				selectedFamily.setLabel(name);
			}
			selectedFamily.setName(name);
			FamilyStore.getInstance(context).saveFamily(selectedFamily);						
		}
	}
	
	/**
	 * Same bounds rule as setTelAt.
	 */
	void setLabelAt(String label, int position) {
		if (position < families.size())
		{
			Family f = (Family)families.get(position);
			f.setLabel(label);
			families.set(position, f);			
		}
	}

	public void setFamilies(List families) {
		this.families = families;
	}

	/**
	 * A row with both tel and label empty is deleted from the store if it has an id, and an
	 * unsaved one is just skipped; every other row is inserted or updated.
	 */
	public void saveAll() {
		for (Family f: (List<Family>)families) {
			//过滤掉无意义的info
			if (f.getTel().equals("") && f.getLabel().equals(""))
			{
				if (f.getId() != null)
					FamilyStore.getInstance(context).deleteFamily2(f.getId());
			}
			else
				FamilyStore.getInstance(context).saveFamily(f);
		}
	}
	
	@Override
	public int getCount() {
		return families!=null? families.size(): 0;
	}

	@Override
	public Object getItem(int position) {
		return families!=null && position < families.size() ? families.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are removed.
		return position;
	}

	@Override
	public View getView(int position, View covertView, ViewGroup parent) {
		Family family = (Family)(this.getItem(position));


		// 使用自定义的list_item的xml文件
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.item_family_edit, parent, false);
		// configure view holder
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.deleteButton = (ImageView) rowView.findViewById(R.id.family_delete);
		viewHolder.avatarView = (ImageView) rowView.findViewById(R.id.family_avatar);
		viewHolder.labelEdit = (EditText) rowView.findViewById(R.id.family_label_edit);

		viewHolder.labelText = (TextView) rowView.findViewById(R.id.family_label_text);
		viewHolder.telEdit = (EditText) rowView.findViewById(R.id.family_tel_edit);
		viewHolder.focusIcon = (ImageView) rowView.findViewById(R.id.family_focus_icon);
		viewHolder.shareButton =(Button) rowView.findViewById(R.id.family_share);
		viewHolder.privateButton = (Button) rowView.findViewById(R.id.family_private);

		
		viewHolder.telEdit.setTag(position);
		viewHolder.telEdit.addTextChangedListener(new TelWatcher(this, viewHolder));
		viewHolder.labelEdit.setTag(position);
		viewHolder.labelEdit.addTextChangedListener(new LabelWatcher(this, viewHolder));

		// store the holder with the view.
		rowView.setTag(viewHolder);
		
		int resId = FamilyHelper.getAvatarResIdPlain(family.getLabel());
		viewHolder.avatarView.setImageResource(resId);
		if (family.getTel()!= null)
		{
			viewHolder.telEdit.setText(family.getTel());
		}
		//设置Label信息
		if(!family.getIsAdd().equals("1")){
			//不可编辑，删除按钮不可见									
			viewHolder.deleteButton.setVisibility(View.GONE);

			viewHolder.labelEdit.setVisibility(View.GONE);
			viewHolder.labelText.setVisibility(View.VISIBLE);			
			if(family.getLabel() != null){
				viewHolder.labelText.setText(family.getLabel());
			}
		}
		else{
			// isAdd "1" marks a family added from the contact picker, which has a delete button
			// and an editable label; other rows show a fixed label.
			viewHolder.deleteButton.setVisibility(View.VISIBLE);

			viewHolder.labelEdit.setVisibility(View.VISIBLE);
			viewHolder.labelText.setVisibility(View.GONE);			
			if(family.getLabel() != null){
				viewHolder.labelEdit.setText(family.getLabel());
			}
		}
		if(family.getLabel() != null){
			viewHolder.labelEdit.setText(family.getLabel());
		}
		//设置share信息
		if(family.getShareMode() != null){
			// "0" highlights share and any other value highlights private; a null mode leaves both
			// buttons as the layout set them.
			if(family.getShareMode().equals("0")){
				viewHolder.privateButton.setSelected(false);
				viewHolder.shareButton.setSelected(true);
			}else{
				viewHolder.privateButton.setSelected(true);
				viewHolder.shareButton.setSelected(false);
			}
		}
		
		viewHolder.privateButton.setOnClickListener(new PrivateClickListener(this, family));
		viewHolder.shareButton.setOnClickListener(new ShareClickListener(this, family));
		//1.删除家人按钮, 联系人范围时是否显示
		//2.联系人自由选择监听
		//3.由焦点效果设置监听
		viewHolder.focusIcon.setOnClickListener(new SelectFamilyListener(this, family));
		viewHolder.deleteButton.setOnClickListener(new DeleteFamilyListener(this, family));
		viewHolder.telEdit.setOnFocusChangeListener(new FocusListener(this, viewHolder));

		return rowView;	
	}

}

/*
 * Binds a list of CompanyKindModel items to list rows, showing each company's name, description
 * and a thumbnail loaded from a fixed base address plus the model's thumb path. setList must be
 * called before the list asks for a count, because getCount and getView read the list directly.
 * Each row's detail view opens CompanyDetailActivity with the company id under the extra "id". The
 * inflater, image loader, display options and first-load listener come from GlobalAdapter.
 */
package com.veltelio.company.function.publishcandidates.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.publishcandidates.activity.CompanyDetailActivity;
import com.veltelio.company.function.publishcandidates.entity.CompanyKindModel;
import com.veltelio.company.widget.GlobalAdapter;

import java.util.List;

public class CompanyInfoAdapter extends GlobalAdapter
{
	private Context cxt;
	/**
	 * Reassigned on every getView call, so it only refers to the row being bound at that moment.
	 */
	private Holder holder;
	private List<CompanyKindModel> list;
	
	public CompanyInfoAdapter(Context context,int round)
	{
		super(context, round);
		cxt = context;
	}
	
	public void setList(List<CompanyKindModel> list)
	{
		this.list = list;
	}
	/**
	 * count
	 */
	@Override
	public int getCount()
	{
		return list.size();
	}
	
	/**
	 * get model
	 */
	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}
	
	/**
	 * item id
	 */
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	/**
	 * item view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated and its four child views looked up once, while a recycled row gets
		// them back from its tag and skips repeated findViewById calls.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_company, null);
			
			holder = new Holder();
			holder.detail = (TextView) convertView.findViewById(R.id.detail);
			holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
			holder.types = (TextView) convertView.findViewById(android.R.id.text2);
			holder.portrait = (ImageView) convertView.findViewById(R.id.portrait);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}
		
		final CompanyKindModel model = list.get(position);
		
		holder.textView.setText(model.getCompanyName());
		holder.types.setText(model.getDescription());
		
		String thumbPath = model.getThumbPath();

		imageLoader.displayImage("http://www.jobsite.example/compass/" + thumbPath, holder.portrait, options, animateFirstListener);
		
		// The listener captures this position's final model, so a recycled row gets a fresh
		// listener bound to its new company each time.
		holder.detail.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent in = new Intent(cxt, CompanyDetailActivity.class);
				in.putExtra("id", model.getId());
				cxt.startActivity(in);
			}
		});
		
		return convertView;
	}
	
	private class Holder
	{
		TextView textView;
		ImageView portrait;
		TextView types;
		TextView detail;
	}
	
}

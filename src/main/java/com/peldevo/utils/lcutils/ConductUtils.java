/*
 * Builds the rows and section headers of a project list through the IConductListAdapter contract,
 * using the view-holder pattern so recycled views are reused rather than inflated again. getView
 * fills a row from a ProjectBean. When the status is 29, 30, 40, 48 or 49 it greys the row out and
 * swaps the progress bar for a status image; otherwise it shows the remaining amount and a filling
 * progress bar. getHeaderView styles the header for the same status set and wires its more link to
 * open ProjectMoreListActivity with a status extra.
 */
package com.peldevo.utils.lcutils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.entity.lcbean.ProjectBean;
import com.peldevo.entity.lcbean.ProjectCategoryBean;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.Lc.ProjectMoreListActivity;
import com.peldevo.utils.Utils;

import java.util.Locale;

public class ConductUtils implements IConductListAdapter {

    /**
     * Replaced with the parent's context on every getView call; getHeaderView uses its own local
     * context instead.
     */
    private Context context;

    @Override
    public View getView(View convertView, ViewGroup parent, ProjectBean bean) {
        ViewHolder vh = null;
        context = parent.getContext();

        // A row is inflated and its holder stored as the tag only when there is no view to
        // recycle; a recycled view already carries its ViewHolder, so the tag cast relies on
        // getView having created it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_lc_list_item_top, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else vh = (ViewHolder) convertView.getTag();

        vh.tvName.setText(bean.name);
        // Shows the rate with two decimals in the default locale, e.g. 8.5 appears as 8.50, or as
        // 8,50 in a locale that uses a decimal comma.
        vh.tvRate.setText(String.format(Locale.getDefault(), "%.2f", bean.rate));
        vh.tvLeaveTime.setText(String.format(Locale.getDefault(), "%s", bean.cycle));
        Resources res = context.getResources();
        // 售罄、还款中等状态置灰显示
        if (bean.status == 29 || bean.status == 30
                || bean.status == 40 || bean.status == 48
                || bean.status == 49) {
            // Rows in these five statuses hide the tag, the remaining amount and the progress bar
            // and show the status image instead; because views are recycled, both branches set the
            // visibility and color of every shared view so nothing carries over from the previous
            // bean.
            vh.ivTag1.setVisibility(View.GONE);
            vh.tvbalance.setVisibility(View.INVISIBLE);
            vh.tvbalancedesc.setVisibility(View.INVISIBLE);
            vh.tvunit.setVisibility(View.INVISIBLE);
            vh.full.setVisibility(View.VISIBLE);
            // Status 40 gets the repayment tag image, while 29, 30, 48 and 49 share the sale-out
            // image.
            if (bean.status == 40) {
                vh.full.setImageResource(R.drawable.repayment_tag_bg);
            } else {
                vh.full.setImageResource(R.drawable.saleout_tag_bg);
            }
            vh.tvbalance.setTextColor(Color.parseColor("#999999"));
            vh.tvunit.setTextColor(Color.parseColor("#999999"));
            vh.tvbalancedesc.setTextColor(Color.parseColor("#999999"));
            vh.tvName.setTextColor(Color.parseColor("#222222"));
            vh.tvLeaveTime.setTextColor(Color.parseColor("#999999"));
            vh.tvLeaveTimeDay.setTextColor(Color.parseColor("#999999"));
            vh.tvRate.setTextColor(Color.parseColor("#999999"));
            vh.tvRatePercent.setTextColor(Color.parseColor("#999999"));
            vh.vProcess.setVisibility(View.GONE);
        } else {
            // Only a type of 0 shows the newcomer tag; any other type hides it, again so a
            // recycled row does not keep it.
            if (bean.type == 0) {
                vh.ivTag1.setImageResource(R.drawable.new_comer_tag);
                vh.ivTag1.setVisibility(View.VISIBLE);

            } else {
                vh.ivTag1.setVisibility(View.GONE);
            }
            vh.tvbalance.setVisibility(View.VISIBLE);
            vh.tvbalancedesc.setVisibility(View.VISIBLE);
            vh.tvunit.setVisibility(View.VISIBLE);
            vh.tvbalance.setTextColor(Color.parseColor("#333333"));
            vh.tvunit.setTextColor(Color.parseColor("#333333"));
            vh.tvbalancedesc.setTextColor(Color.parseColor("#999999"));
            vh.full.setVisibility(View.INVISIBLE);
            vh.tvName.setTextColor(Color.parseColor("#222222"));
            vh.tvLeaveTime.setTextColor(Color.parseColor("#222222"));
            vh.tvLeaveTimeDay.setTextColor(Color.parseColor("#222222"));
            vh.tvRate.setTextColor(context.getResources().getColor(R.color.color_main));
            vh.tvRatePercent.setTextColor(Color.parseColor("#e62022"));
            vh.vProcess.setProgressDrawable(res.getDrawable(R.drawable.progress_drawable_red));

            // The value comes from Utils.getPrcess with the collected and total amounts; it is
            // first set without animation, then possibly restarted below through setProgress,
            // which refills the bar from zero.
            int process = Utils.getPrcess(bean.collMoney, bean.money);
            vh.vProcess.setProgressWithOutAnim(process);
            vh.vProcess.setVisibility(View.VISIBLE);
            // isShowProgressed is false only until the first getView for this bean completes, so
            // the animation plays once and later binds, such as scrolling back, show the value
            // directly.
            if (bean.isShowProgressed) vh.vProcess.setProgressWithOutAnim(process);
            else vh.vProcess.setProgress(process);
        }
        // Set for every bean, greyed ones included, so a bean first shown while greyed never
        // animates later.
        bean.isShowProgressed = true;

        vh.itemDetail.setVisibility(View.VISIBLE);
        // Clears any compound drawables on the name and anchors its text to the bottom on every
        // bind.
        vh.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        vh.tvName.setGravity(Gravity.BOTTOM);
        // Remaining amount is total minus collected, e.g. money 10000 and collMoney 2500 show
        // 7500; it is written even for greyed rows, where the balance view is invisible.
        long ableMoney = bean.money - bean.collMoney;
        vh.tvbalance.setText(String.valueOf(ableMoney));
        return convertView;
    }

    @Override
    public View getHeaderView(View convertView, ViewGroup parent, final ProjectBean bean, final ProjectCategoryBean[] catbeans) {
        HeaderHolder holder = null;
        final Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_lc_list_header_item, parent, false);
            holder = new HeaderHolder(convertView);
            convertView.setTag(holder);
        } else holder = (HeaderHolder) convertView.getTag();
        // The same five statuses as in getView give a muted header: a 14sp normal-weight grey
        // name, a grey background and a visible more link; other statuses get a 16sp bold name on
        // white with the link hidden.
        if (bean.status == 29 || bean.status == 30 ||
                bean.status == 40 || bean.status == 48 || bean.status == 49) {
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.tvMore.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(Color.parseColor("#666666"));
            convertView.setBackgroundColor(Color.parseColor("#ECECEC"));
            holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Fake bold is switched together with the typeface so a recycled header changes weight
            // in both directions.
            holder.tvName.getPaint().setFakeBoldText(false);
        } else {
            holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tvName.getPaint().setFakeBoldText(true);
            holder.tvMore.setVisibility(View.GONE);
            holder.tvName.setTextColor(Color.parseColor("#222222"));
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // A new listener is set on every bind so a click always uses the current bean, not the one
        // a recycled view was first bound to.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectMoreListActivity.class);
                // Statuses 29, 30, 48 and 49 are all sent as 29, so the more list opens the same
                // way for each of them; 40 and any other status is passed through unchanged.
                if (bean.status == 48 || bean.status == 30
                        || bean.status == 49 || bean.status == 29) {
                    intent.putExtra("status", 29);
                } else intent.putExtra("status", bean.status);
                context.startActivity(intent);
            }
        });
        holder.tvName.setText(bean.moduleTitle);
        return convertView;
    }

    @Override
    public void deInit() {

    }

    /**
     * Holder for header views, filled once per inflated header and reused through the view tag.
     */
    public static class HeaderHolder {
        public FrameLayout frameLayout;
        public TextView tvName;
        public TextView tvMore;

        public HeaderHolder(View itemView) {
            frameLayout = (FrameLayout) itemView.findViewById(R.id.project_list_header_item);
            tvName = (TextView) itemView.findViewById(R.id.project_list_header_item_name);
            tvMore = (TextView) itemView.findViewById(R.id.project_list_header_item_more);
        }
    }

    /**
     * Holder for row views; the ids must exist in fragment_lc_list_item_top, and the progress view
     * must be an IncreaseProgressBar for its cast to succeed.
     */
    public static class ViewHolder {
        public TextView tvunit;
        public TextView tvbalancedesc;
        public TextView tvbalance;
        public TextView tvName;
        public TextView tvRate;
        public TextView tvLeaveTime;
        public TextView tvLeaveTimeDay;
        public ImageView full;
        public TextView tvRatePercent;
        public IncreaseProgressBar vProcess;

        public View itemDetail;
        public View item;
        public ImageView ivTag1;

        public ViewHolder(View convertView) {
            tvunit = (TextView) convertView.findViewById(R.id.project_item_unit);
            tvbalancedesc = (TextView) convertView.findViewById(R.id.project_item_balabce_desc);
            tvbalance = (TextView) convertView.findViewById(R.id.project_item_available_balance);
            tvName = (TextView) convertView.findViewById(R.id.projiect_list_item_name);
            tvRate = (TextView) convertView.findViewById(R.id.project_list_item_rate);
            tvLeaveTime = (TextView) convertView.findViewById(R.id.project_list_item_leave_time);
            tvLeaveTimeDay = (TextView) convertView.findViewById(R.id.project_list_item_leave_time_day);
            full = (ImageView) convertView.findViewById(R.id.project_list_item_full);
            tvRatePercent = (TextView) convertView.findViewById(R.id.project_list_item_rate_percent);
            vProcess = (IncreaseProgressBar) convertView.findViewById(R.id.project_list_item_increase_process);

            itemDetail = convertView.findViewById(R.id.project_list_item_detail_layout);
            item = convertView.findViewById(R.id.project_list_item_layout);
            ivTag1 = (ImageView)convertView.findViewById(R.id.iv_tag1);
        }
    }

}

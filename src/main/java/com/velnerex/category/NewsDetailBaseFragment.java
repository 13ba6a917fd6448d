/*
 * Fills a news item's detail screen from the circle event that its parent loads. Once loadDetail
 * finds an event, the article is taken from it, and the title bar, header, source line, linked
 * text, photo grid, foot view and praise and comment counters are set up in that order. Views and
 * shared state such as circleEvent, faceDrawables, actionSender, circleId and comment come from
 * elsewhere, and the view fields must be bound before loadDetail runs. Later praise changes and
 * list refreshes update the counters and foot view before passing on to the parent, and the three
 * img_ methods let click listeners reach the parent's praise, comment and share actions.
 */
package com.velnerex.category;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.album.ImgItemAdapter;
import com.velnerex.base.BaseActivity;
import com.velnerex.fragment.AnnotatedMainFragment;
import com.velnerex.protocol.object.CircleItemArticle;
import com.velnerex.protocol.object.Photo;
import com.velnerex.util2.LinkSpan;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.FootView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.CircleDetailTopView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsDetailBaseFragment extends CircleDetailFragment implements TitleBar.OnRightClickListener{
    /**
     * Article of the current event; loadArticle sets it and setupSource and setupContent read it,
     * so it must be loaded first.
     */
    private CircleItemArticle article;
    private ImgItemAdapter photoAdapter;
    /**
     * The view references below are assigned by the subclass from its layout before loadDetail
     * runs, and they are not checked for null here.
     */
    ScrollView parrentScrollview;
    LinearLayout newscontainer,layout_news_from;
    CircleDetailTopView circletop;
    TextView tv_news_content, tv_news_from, tv_praise_num, tv_comment_num;
    FootView footview;
    GridView gridview;
    ImageView img_share, img_comment, img_praise;
    TitleBar  titleBar;

    @Override
    void loadDetail() {
        super.loadDetail();
        // Without an event nothing is drawn; only a debug toast is shown.
        if (circleEvent != null) {
            loadArticle();
            setupViews();
        } else {
            showDebugToast("no valid id!");
        }
    }

    private void loadArticle() {
        article = circleEvent.getArticle();
    }

    /**
     * setupSource also calls setupContent, so the text and photo grid are filled during the third
     * step.
     */
    private void setupViews() {
        setupTitleBar();
        setupTopView();
        setupSource();
        setupFootView();
        setupPraise();
    }

    /**
     * Starts from the normal icon and colour and switches to the highlighted pair only when the
     * event is already praised; the counts are shown as plain numbers.
     */
    private void setupPraise(){
        img_praise.setImageDrawable(faceDrawables.praiseButton);
        tv_praise_num.setTextColor(getResources().getColor(R.color.circle_main_time));
        if (circleEvent.isIspraise()) {
            img_praise.setImageDrawable(faceDrawables.praiseButtonHighlighted);
            tv_praise_num.setTextColor(getResources().getColor(R.color.tagAboveLine));
        }
        tv_praise_num.setText(circleEvent.getPraise()+"");
        tv_comment_num.setText(circleEvent.getCommented()+"");
    }

    private void setupTitleBar(){
        titleBar.setTitle("新鲜事");
        titleBar.setPage(this);
        titleBar.setBackListener(this);
    }

    private void setupTopView() {
        circletop.setEvent(circleEvent);
    }

    private void setupSource() {
        if(circleEvent != null) {
            // A relayed item gets the card background and shows the source line only when the
            // article user's name is non-empty; with an empty name the source line's visibility is
            // left as it was.
            if(circleEvent.isIsrelay()) {
                newscontainer.setBackgroundResource(R.color.circle_card_bk);
                String name = article.getUser().getName();
                if(!TextUtils.isEmpty(name)) {
                    tv_news_from.setText(name);
                    showView(layout_news_from);
                }
            }else {
                newscontainer.setBackgroundResource(R.color.white);
                hideView(layout_news_from);
            }
        }
        setupContent();
    }

    private void setupContent(){
        String content=article.getContent();
        if(!StringUtils.isEmpty(content)){
            showView(tv_news_content);
            // 为内容中的链接添加可点击的Span
            Pattern LINK_PATTERN = Pattern
                    .compile("(http://|ftp://|https://|www){0,1}[^(一-龥)\\s]*?\\.(com|net|cn|me|tw|fr|me|tv)[^一-龥\\s]*");
            Matcher matcher = LINK_PATTERN.matcher(content);
            final SpannableString ss = new SpannableString(content);
            int end = 0;
            // Each search resumes at the previous match's end, so matches never overlap. Every
            // match needs a dot and an ending, so it is never empty and the loop always moves
            // forward; start equals the match's start index.
            while (matcher.find(end)) {
                end = matcher.end();
                String match = matcher.group();
                int start = end - match.length();
                // Each span sends its click through actionSender; the LinkMovementMethod set below
                // is what makes the spans react to taps.
                LinkSpan link = new LinkSpan(match.trim());
                link.setClickHandler(actionSender);
                ss.setSpan(link, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_news_content.setText(ss);
            tv_news_content.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            tv_news_content.setText("");
            hideView(tv_news_content);
        }
        // A fresh adapter is attached on every call, and the grid is shown and sized only when the
        // article has photos.
        photoAdapter=new ImgItemAdapter(getBaseActivity());
        gridview.setAdapter(photoAdapter);
        ArrayList<Photo> photos=article.getPhotos();
        if(photos!=null&&photos.size()>0){
            showView(gridview);
            photoAdapter.setPhotos(photos);
            /*
            * GridView无法自适应高度，这里手动计算并设置其高度。
            * */
            adjustGridHeight();
        }
    }
    /**
     * Reads the column count and horizontal spacing from GridView's private fields by reflection;
     * if that fails, the exception is printed and the zero defaults remain.
     */
    private void adjustGridHeight(){
        ListAdapter adpter = gridview.getAdapter();
        if(adpter != null){
            Field field;
            Class<?> cls = gridview.getClass();  //获取GridView对象的Class对象
            int columns =0;
            int verticalSpacing=0;
            try {
                field = cls.getDeclaredField("mRequestedNumColumns");       //取得GridView的mRequestedNumColumns字段
                field.setAccessible(true);
                columns = field.getInt(gridview);           //GridView对象中，获取该字段的值
                field = cls.getDeclaredField("mRequestedHorizontalSpacing");       //取得GridView的mRequestedHorizontalSpacing字段
                field.setAccessible(true);
                verticalSpacing = StringUtils.dpToPx(getBaseContext(), field.getInt(gridview));           //GridView对象中，获取该字段的值
            } catch (Exception e) {
                e.printStackTrace();
            }
            int totalHeight = 0;
            int rows;
            // Rows round up: 7 photos in 3 columns give 7 % 3 = 1, so rows = 2 + 1 = 3.
            if(adpter.getCount() % columns > 0){
                rows = adpter.getCount() / columns + 1;    //计算行数
            }else{
                rows = adpter.getCount() / columns;
            }
            // Each row's height is taken as the measured height of one item view, item i for row
            // i, measured unconstrained. With 3 rows of 100 px and a 10 px spacing, the grid gets
            // 300 + 10 × 2 = 320 px.
            for (int i = 0; i < rows; i++) {
                View listItem = adpter.getView(i, null, gridview);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = gridview.getLayoutParams();
            params.height = totalHeight + verticalSpacing * (rows - 1);
            gridview.setLayoutParams(params);
        }
    }

    /**
     * Ties the foot view to this circle's id and to the outer scroll view.
     */
    private void setupFootView(){
        footview.setTargetId(circleId);
        footview.setScrollView(parrentScrollview);
    }

    /**
     * Updates the comment counter and appends the current comment to the foot view before the
     * parent's refresh runs.
     */
    @Override
    protected void refreshList() {
        tv_comment_num.setText(circleEvent.getCommented() + "");
        footview.addComment(comment);
        super.refreshList();
    }

    /**
     * When cancel is true the highlighted icon and colour are shown, otherwise the normal ones.
     * The counter shows the event's current praise count, the foot view gets the same flag, and
     * the parent runs last.
     */
    @Override
    void onPraiseChanged(boolean cancel) {
        if(cancel){
            img_praise.setImageDrawable(faceDrawables.praiseButtonHighlighted);
            tv_praise_num.setTextColor(getResources().getColor(R.color.tagAboveLine));
        }else{
            img_praise.setImageDrawable(faceDrawables.praiseButton);
            tv_praise_num.setTextColor(getResources().getColor(R.color.circle_main_time));
        }
        tv_praise_num.setText(circleEvent.getPraise()+"");
        footview.updatePraise(cancel);
        super.onPraiseChanged(cancel);
    }

    /**
     * Entry point for the praise icon's click listener; the comment and share methods below follow
     * the same pattern.
     */
    void img_praise() {
        super.praise();
    }

    void img_comment() {
        super.comment();
    }

    void img_share() {
        super.share();
    }
    /**
     * Attaches this fragment as the title bar's right-click listener; NewsDetailFragment delays
     * this call.
     */
    public void bindTitleListener() {
        titleBar.setRightListener(this);
    }
    /**
     * Shows the annotated main fragment, then pops a fragment from the activity's stack through
     * getBaseContext cast to BaseActivity.
     */
    @Override
    public void onRightClick(TitleBar titleBar) {
        AnnotatedMainFragment frag =new AnnotatedMainFragment();
        getBaseActivity().showFragment(frag);
        ((BaseActivity)getBaseContext()).popFragment();
    }
}

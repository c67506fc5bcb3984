/*
 * Feeds a RecyclerView with native ads first and verse rows after them, in one position range.
 * Each position maps to an ad, or to a verse after subtracting the ad count, and the matching view
 * holder fills itself through onBind. Each setter replaces its list and redraws every row, so
 * either list may come first or be null. The session and the bookmark and share listeners go to
 * each verse holder, which reads the bookmark and reports clicks.
 */
package ralrizo.com.alqurantranslation.Supports.Utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.sdk.ads.nativead.NativeAdDetails;

import ralrizo.com.alqurantranslation.Entities.Models.Quran;
import ralrizo.com.alqurantranslation.Modules.Database.BookmarkListener;
import ralrizo.com.alqurantranslation.Modules.Database.ShareListener;
import ralrizo.com.alqurantranslation.R;
import ralrizo.com.alqurantranslation.Supports.Data.Session;

import java.util.List;

public class AdapterNativeAds extends RecyclerView.Adapter<AdapterNativeAds.BaseViewHolder> {

    private static final int TYPE_NATIVE_AD = 0;
    private static final int TYPE_DATA = 1;

    private BookmarkListener bookmarkListener;
    private ShareListener shareListener;
    @Nullable private List<NativeAdDetails> nativeAd;
    @Nullable private List<Quran> data;
    @NonNull private final Context context;
    /**
     * Read by each verse holder to find the saved bookmark.
     */
    Session session;

    public void setNativeAd(@Nullable List<NativeAdDetails> nativeAd) {
        this.nativeAd = nativeAd;
        notifyDataSetChanged();
    }

    public void setData(@Nullable List<Quran> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public AdapterNativeAds(@NonNull Context context,
                            BookmarkListener bookmarkListener,
                            ShareListener shareListener,
                            Session session) {
        this.context = context;
        this.bookmarkListener = bookmarkListener;
        this.shareListener = shareListener;
        this.session = session;
    }

    @Override
    public int getItemViewType(int position) {
        // Ads take the first positions: with 2 ads and 10 verses, positions 0 and 1 are ads and 2
        // to 11 are verses.
        if(nativeAd != null && position < nativeAd.size()) {
            return TYPE_NATIVE_AD;
        } else {
            return TYPE_DATA;
        }
    }

    /**
     * Verse positions are shifted by the ad count: with 2 ads, position 5 returns data.get(3).
     * Returns null when both lists are null.
     */
    @Nullable
    private Object getItem(int i) {
        int offset = 0;
        if(nativeAd != null) {
            offset = nativeAd.size();
            if(i < offset) {
                return nativeAd.get(i);
            }
        }
        if(data != null) {
            return data.get(i - offset);
        }
        return null;
    }

    @Override
    public @NonNull BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_NATIVE_AD) {
            return new NativeAdHolder(LayoutInflater.from(context).inflate(R.layout.native_ad_item, parent, false));
        } else if(viewType == TYPE_DATA) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.list_verse, parent, false);
            return new DataViewHolder(itemView, session, bookmarkListener, shareListener);
        } else {
            // Any other view type gets an empty view whose onBind does nothing.
            return new BaseViewHolder(new View(context));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(getItem(position));
    }

    @Override
    public int getItemCount() {
        // Sum of both list sizes, with a null list counting as zero.
        int itemCount = 0;
        if(nativeAd != null) {
            itemCount += nativeAd.size();
        }
        if(data != null) {
            itemCount += data.size();
        }
        return itemCount;
    }

    static class NativeAdHolder extends BaseViewHolder {

        ImageView icon;
        TextView title;
        TextView description;
        Button button;

        private NativeAdHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            button = itemView.findViewById(R.id.button);
            // A button click becomes a click on the whole item view, the view passed to
            // registerViewForInteraction in onBind.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NativeAdHolder.this.itemView.performClick();
                }
            });
        }

        @Override
        void onBind(@Nullable Object data) {
            // A null item leaves the views unchanged.
            NativeAdDetails nativeAd = (NativeAdDetails) data;
            if(nativeAd != null) {
                icon.setImageBitmap(nativeAd.getImageBitmap());
                title.setText(nativeAd.getTitle());
                description.setText(nativeAd.getDescription());
                // App ads show "Install", others "Open".
                button.setText(nativeAd.isApp() ? "Install" : "Open");
                nativeAd.registerViewForInteraction(itemView);
            }
        }
    }

    static class DataViewHolder extends BaseViewHolder {

        Session session;
        private BookmarkListener bookmarkListener;
        private ShareListener shareListener;
        private final TextView textOriginal;
        private final TextView textVerseId;
        private final TextView textTranslate;
        private final ImageView btnShare;
        private final ImageView imgBookmark;

        DataViewHolder(@NonNull final View itemView, Session session, BookmarkListener bookmarkListener, ShareListener shareListener) {
            super(itemView);
            this.session = session;
            this.bookmarkListener = bookmarkListener;
            this.shareListener = shareListener;
            textOriginal = itemView.findViewById(ralrizo.com.quran.tamil.translation.R.id.text_original);
            textVerseId = itemView.findViewById(ralrizo.com.quran.tamil.translation.R.id.text_verse_id);
            textTranslate = itemView.findViewById(ralrizo.com.quran.tamil.translation.R.id.text_translate);
            btnShare = itemView.findViewById(ralrizo.com.quran.tamil.translation.R.id.btn_share);
            imgBookmark = itemView.findViewById(ralrizo.com.quran.tamil.translation.R.id.img_bookmark);
        }

        @Override
        void onBind(@Nullable Object data) {
            // Positions at or past the ad count always resolve to a verse here.
            final Quran quran = (Quran) data;
            textOriginal.setText(quran.getAyahText());

            String valTemp = "" + quran.getVerseId();
            // Turns the verse number's ASCII digits into Arabic-Indic digits, so 12 becomes "١٢"
            // and shows as "-١٢-"; no replacement yields an ASCII digit, so the order of the calls
            // does not matter.
            valTemp = valTemp.replace("1", "١").replace("0", "٠")
                    .replace("2", "٢").replace("3", "٣")
                    .replace("4", "٤").replace("5", "٥")
                    .replace("6", "٦").replace("7", "٧")
                    .replace("9", "٩").replace("8", "٨");

            textVerseId.setText("-" + valTemp + "-");
            // Turns each backslash-quote pair in the translation into a plain quote.
            final String translate = quran.getTranslation().replace("\\\"", "\"");

            textTranslate.setText(translate);

            // The bookmark list holds the sura id at index 0 and the verse id at index 1; an empty
            // list or a 0 sura id means no bookmark, and the icon is then left as it is.
            if (!session.getBookmark().isEmpty() && session.getBookmark().get(0) != 0) {
                // A non-zero first entry needs a second entry, or get(1) throws.
                if (session.getBookmark().get(0) == quran.getSuraId() && session.getBookmark().get(1) == quran.getVerseId()) {
                    imgBookmark.setImageResource(R.drawable.ic_bookmark_red);
                } else {
                    imgBookmark.setImageResource(R.drawable.ic_bookmark_uncek_red);
                }
            }
            // Listeners are set on every bind so a recycled holder acts on the verse it now shows.
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareListener.onShareClick(quran.getAyahText(), translate);
                }
            });
            imgBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bookmarkListener.onBookmarked(quran.getSuraId(), quran.getVerseId());
                }
            });
        }
    }

    /**
     * Base for every row holder; the adapter calls onBind with the item from getItem, and this
     * default ignores it.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void onBind(@Nullable Object data) { }
    }
}

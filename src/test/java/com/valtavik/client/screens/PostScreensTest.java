/*
 * Exercises the post editor, the question editor and the tooth diary screens against the local
 * server. Each test signs in a fresh user, fills the title and body fields directly, taps the send
 * button, and then reads the form the server received on that path. Requests from earlier steps
 * stay in the server's record, so a test counts the requests on a path before tapping, and sent
 * returns the first one after that count. The draft test reads the stored draft straight from the
 * app's database and reads the app's log, and the diary test feeds pictures in through EventBus.
 */
package com.valtavik.client.screens;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.valtavik.client.R;
import com.valtavik.client.activity.about_post_tie.PostDetailActivity;
import com.valtavik.client.activity.about_quick.CreateToothNodeActivity;
import com.valtavik.client.activity.about_quick.PostTieActivity;
import com.valtavik.client.activity.about_quick.QuestionActivity;
import com.valtavik.client.activity.about_quick.ToothNodeActivity;
import com.valtavik.client.activity.about_quick.ToothNodePostActivity;
import com.valtavik.client.activity.doctor.MyDoctorActivity;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.green_model.PostCacheModule;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import static com.valtavik.client.screens.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Posts and the tooth diary. */
@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {
    private int userId;

    @After
    public void closeScreens() {
        closeAll();
    }

    @Before
    public void signedIn() throws Exception {
        userId = signIn("138000" + (10000 + (int) (Math.random() * 89999)));
    }

    /** The next request on the path after the given count of earlier ones. */
    private static Map<String, String> sent(String path, int before) throws Exception {
        // With before = 2 the wait ends once three requests are on the path, and get(2) is the one
        // the tap sent, so older requests are never read.
        until(() -> server().received(path).size() > before);
        return server().received(path).get(before).params;
    }

    private static void body(android.app.Activity editor, String html) {
        // The content view holds the body field nested inside it, so editText finds it. The HTML
        // goes in as plain text, the same as typing.
        editText(editor.findViewById(R.id.content)).setText(html);
    }

    @Test
    public void writesATopicPostAndOpensIt() throws Exception {
        PostTieActivity editor = open(PostTieActivity.class, new Intent().putExtra("theme_id", 4).putExtra("theme_name", "自由讨论"));
        type(editor, R.id.edit_title, "第一次复诊");
        body(editor, "<p>今天复诊了</p>");
        click(editor, R.id.ll_emoji);
        // The emoji grid is the first child of the first child of the keyboard container; a change
        // in that layout's nesting makes these casts fail.
        android.widget.GridView emojis = (android.widget.GridView) ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.lay_emoji_keyboard)).getChildAt(0)).getChildAt(0);
        // Tapping item 0 puts an emoji into the body. The request check expects it as an image
        // with a PNG data URI right after the typed paragraph.
        emojis.performItemClick(null, 0, 0);
        settle();
        // The count is taken just before the tap so that sent picks out exactly the request this
        // tap caused.
        int before = server().received("post/sendPost").size();
        click(editor, R.id.title_btn_right);
        Map<String, String> sent = sent("post/sendPost", before);
        assertEquals("第一次复诊", sent.get("title"));
        assertEquals("4", sent.get("theme_id"));
        assertTrue(sent.get("content").matches("<p>今天复诊了</p><img src=\"data:image/png;base64,iVBOR[^\"]+\".*"));
        PostDetailActivity page = next(editor, PostDetailActivity.class);
        // The screen opened after sending is the new post's article page, with the post id as a
        // number at the end of its URL.
        assertTrue(page.getIntent().getStringExtra("webView_url").matches(".*/club/article/\\d+"));
    }

    @Test
    public void refusesAPostWithoutTitleOrBody() throws Exception {
        PostTieActivity editor = open(PostTieActivity.class, new Intent().putExtra("theme_id", 4).putExtra("theme_name", "自由讨论"));
        int before = server().received("post/sendPost").size();
        // With neither a title nor a body, the title check comes first and gives its toast.
        click(editor, R.id.title_btn_right);
        assertEquals("请输入标题", toast());
        type(editor, R.id.edit_title, "只有标题");
        click(editor, R.id.title_btn_right);
        // Lets the second refusal's toast come up so that it is the latest one read.
        settle();
        assertEquals("请输入帖子内容", toast());
        // An unchanged count shows that neither refused attempt reached the server.
        assertEquals(before, server().received("post/sendPost").size());
    }

    /** The post draft's body as the database holds it (an open editor keeps its own copy in memory). */
    private static String storedDraft() {
        // POST_TYPE = 5 selects the row this editor's draft is kept under. The try block closes
        // the cursor, and the method returns null while no such row exists.
        try (android.database.Cursor row = http().getAppInstance().getDaoSession().getDatabase().rawQuery("SELECT CONTENT FROM POST_CACHE_MODULE WHERE POST_TYPE = 5", null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    @Test
    public void keepsADraftAndRestoresIt() throws Exception {
        // "保存" issues a delete of the draft and then its save: saved again and again, it is there every time.
        PostTieActivity editor = open(PostTieActivity.class, new Intent().putExtra("theme_id", 4).putExtra("theme_name", "自由讨论"));
        // Five rounds are run so that one round's save overlapping the jobs of the round before
        // would show, both in the stored body and in the log order.
        for (int i = 0; i < 5; i++) {
            String draft = "<p>没写完" + i + "</p>";
            type(editor, R.id.edit_title, "草稿标题");
            body(editor, draft);
            // The back button asks whether to keep the unfinished post.
            click(editor, R.id.title_iv_left);
            settle();
            // Dialogs from earlier rounds stay in the shown list, so only showing ones with a
            // tv_cacel button are kept, and reduce takes the last of them, the one this round
            // opened.
            Dialog ask = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_cacel) != null).reduce((a, b) -> b).get();
            ask.findViewById(R.id.tv_cacel).performClick();
            settle();
            // The lambda needs an effectively final variable, and editor is reassigned when the
            // next round opens a new editor.
            PostTieActivity closing = editor;
            // The wait covers both the finishing screen and the database holding this round's
            // body, so the next editor reads the new draft and not the previous one.
            until(() -> closing.isFinishing() && draft.equals(storedDraft()));
            editor = open(PostTieActivity.class, new Intent().putExtra("theme_id", 4).putExtra("theme_name", "自由讨论"));
            // A newly opened editor restores the stored body into its field.
            assertEquals(draft, editText(editor.findViewById(R.id.content)).getText().toString());
        }
        // The draft jobs ran one at a time, in the order issued (the app logs each job's start and its result).
        String ran = ShadowLog.getLogs().stream().map(log -> log.msg).filter(m -> m.startsWith("postCacheModule-PostCacheModule") || m.startsWith("postCacheModule-result"))
                .map(m -> m.endsWith("-delete-true") ? "delete " : m.endsWith("-delete-false") ? "save " : "done ").collect(Collectors.joining());
        // Start lines ending in -delete-true become "delete ", those ending in -delete-false
        // become "save ", and result lines become "done ". Two overlapping jobs would give for
        // example "delete save done done " and fail the match, which expects one delete and one
        // save per round, five times.
        assertEquals(String.join("", Collections.nCopies(5, "delete done save done ")), ran);
    }

    @Test
    public void editsAnExistingPost() throws Exception {
        // The post is created at the server first, so the edit refers to a real post id.
        int postId = call("post/sendPost", "title", "旧标题", "content", "<p>旧</p>", "theme_id", "4").getAsJsonObject().get("post_id").getAsInt();
        // The cache module hands the editor the post's own fields. The tag is -1, and theme 4
        // matches the post.
        PostCacheModule cached = new PostCacheModule();
        cached.setPostId(postId);
        cached.setTheme_id(4);
        cached.setTag_id(-1);
        cached.setTitle("旧标题");
        cached.setContent("<p>旧</p>");
        // With post_from_edit set, the send button goes to post/editPost instead of post/sendPost.
        PostTieActivity editor = open(PostTieActivity.class, new Intent().putExtra("post_from_edit", true).putExtra("post_cache_module", cached));
        assertEquals("旧标题", ((android.widget.EditText) editor.findViewById(R.id.edit_title)).getText().toString());
        type(editor, R.id.edit_title, "新标题");
        int before = server().received("post/editPost").size();
        click(editor, R.id.title_btn_right);
        Map<String, String> sent = sent("post/editPost", before);
        assertEquals(String.valueOf(postId), sent.get("post_id"));
        assertEquals("新标题", sent.get("title"));
        // The body was not touched, yet it is sent again with the new title.
        assertEquals("<p>旧</p>", sent.get("content"));
    }

    @Test
    public void asksAQuestionInTheQuestionTheme() throws Exception {
        // The question editor gets no theme extras, so the theme id 1 in the request is one it
        // sets itself.
        QuestionActivity editor = open(QuestionActivity.class, new Intent());
        type(editor, R.id.edit_title, "牙套疼怎么办");
        body(editor, "<p>戴了三天还疼</p>");
        int before = server().received("post/sendPost").size();
        click(editor, R.id.title_btn_right);
        Map<String, String> sent = sent("post/sendPost", before);
        assertEquals("牙套疼怎么办", sent.get("title"));
        assertEquals("1", sent.get("theme_id"));
        // next fails unless sending started the post detail screen.
        next(editor, PostDetailActivity.class);
    }

    @Test
    public void browsesDiaryBooksAndCreatesOneWithADoctor() throws Exception {
        // Doctor 2 is this user's only doctor, so he appears at position 1 of the doctor list
        // opened later.
        call("user/operate_doctor_list", "doctor_id", "2", "operate_type", "add");
        call("post/createDiary", "diary_name", "第一本");
        ToothNodeActivity books = open(ToothNodeActivity.class, new Intent());
        RecyclerView list = books.findViewById(R.id.recycleview);
        // One diary gives two rows in the book list, and the new diary later makes three.
        until(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The book's name is shown inside book-title brackets.
        assertTrue(shows(list, "《第一本》"));

        click(books, R.id.btn_add);
        CreateToothNodeActivity create = next(books, CreateToothNodeActivity.class);
        type(create, R.id.et_create_name, "第二本");
        click(create, R.id.rl_connect);
        MyDoctorActivity doctors = next(create, MyDoctorActivity.class);
        RecyclerView doctorList = doctors.findViewById(R.id.recycleview);
        until(() -> doctorList.getAdapter().getItemCount() > 1);
        doctorList.measure(0, 0);
        doctorList.layout(0, 0, 1080, 1920);
        // Picking the doctor returns to the diary form, which shows his name and keeps his id 2
        // for the request.
        doctorList.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals("李医生", ((android.widget.TextView) create.findViewById(R.id.tv_mydoctor)).getText().toString());
        int before = server().received("post/createDiary").size();
        click(create, R.id.btn_ok);
        Map<String, String> sent = sent("post/createDiary", before);
        assertEquals("第二本", sent.get("diary_name"));
        assertEquals("2", sent.get("doctor_id"));
        // The book list, still open behind the form, refreshes to three rows without being
        // reopened.
        until(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void writesADiaryEntryWithFrontAndSidePhotos() throws Exception {
        int diaryId = call("post/createDiary", "diary_name", "日记本").getAsJsonObject().get("diary_id").getAsInt();
        ToothNodeActivity books = open(ToothNodeActivity.class, new Intent());
        RecyclerView list = books.findViewById(R.id.recycleview);
        until(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The edit button in row 0 opens the entry editor for the diary created above, whose id
        // the request must carry.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_node).performClick();
        ToothNodePostActivity editor = next(books, ToothNodePostActivity.class);
        // The slot is tapped before the image_cope event is posted. The event, carrying the file,
        // fills the slot tapped last: slot 1 shows iv_add_a and slot 2 shows iv_add_b.
        click(editor, R.id.rl_add_1);
        EventBus.getDefault().post(new EventBusModel("image_cope", "image_cope", photo("front")));
        until(() -> editor.findViewById(R.id.iv_add_a).getVisibility() == android.view.View.VISIBLE);
        click(editor, R.id.rl_add_2);
        EventBus.getDefault().post(new EventBusModel("image_cope", "image_cope", photo("side")));
        until(() -> editor.findViewById(R.id.iv_add_b).getVisibility() == android.view.View.VISIBLE);
        type(editor, R.id.edit_title, "第一天");
        body(editor, "<p>有点紧</p>");
        int before = server().received("post/sendPost").size();
        click(editor, R.id.title_btn_right);
        Map<String, String> sent = sent("post/sendPost", before);
        assertEquals(String.valueOf(diaryId), sent.get("diary_id"));
        // Both image fields hold server upload paths, so the photos were uploaded before the entry
        // was sent.
        assertTrue(sent.get("positive_img").contains("/upload/"));
        assertTrue(sent.get("side_img").contains("/upload/"));
    }

    private static File photo(String name) throws Exception {
        // The name sets the file name, so the front and side pictures are separate files; each is
        // an 8 by 8 PNG in the cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

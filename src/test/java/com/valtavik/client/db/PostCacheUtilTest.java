/*
 * Saves post drafts with PostCacheUtil.savePostCache and looks them up with
 * getPostCacheModule(type, postId). Drafts saved with postId -1 are looked up under id 0, and a
 * second type 1 save replaces the first. Type 6 drafts are found only by their exact post id.
 */
package com.valtavik.client.db;

import com.valtavik.client.model.green_model.PostCacheModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The post draft cache keeps one draft per post type; plain posts are found by their post id. */
@RunWith(RobolectricTestRunner.class)
public class PostCacheUtilTest {

    private static PostCacheModule draft(int type, int postId, String title) {
        PostCacheModule m = new PostCacheModule();
        m.setPost_type(type);
        m.setPostId(postId);
        m.setTitle(title);
        return m;
    }

    @Test
    public void oneDraftPerTypeAndPostsByTheirId() {
        assertEquals(1, PostCacheUtil.savePostCache(draft(1, -1, "first"), true));
        assertEquals(1, PostCacheUtil.savePostCache(draft(1, -1, "second"), true));
        assertEquals("second", PostCacheUtil.getPostCacheModule(1, 0).getTitle());
        // After the two type 1 saves, getLastPostId reports 1.
        assertEquals(1, PostCacheUtil.getLastPostId());

        PostCacheUtil.savePostCache(draft(6, 42, "edit"), true);
        assertEquals("edit", PostCacheUtil.getPostCacheModule(6, 42).getTitle());
        // Post id 43 has no draft, even though a type 6 draft exists for 42.
        assertNull(PostCacheUtil.getPostCacheModule(6, 43));

        // Saving type 1 with an empty title and false still returns 1, but leaves no type 1 draft
        // behind.
        assertEquals(1, PostCacheUtil.savePostCache(draft(1, -1, ""), false));
        assertNull(PostCacheUtil.getPostCacheModule(1, 0));
        // A null draft is refused and returns 0.
        assertEquals(0, PostCacheUtil.savePostCache(null, true));
    }
}

package com.dralero.xfjy.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import stubserver.Db;
import stubserver.Reply;
import stubserver.StubServer;

/** The backend stand-in's own rules: pages of ten with the total, multipart uploads kept and served. */
public class StubServerTest {
    @Test
    public void pagesOfTenWithCount() {
        JsonArray all = new JsonArray();
        for (int i = 1; i <= 25; i++) all.add(i);
        JsonObject last = Reply.page(all, 3);
        assertEquals(25, last.get("count").getAsInt());
        assertEquals("[21,22,23,24,25]", last.get("data").toString());
        assertEquals(0, Reply.page(all, 4).getAsJsonArray("data").size());
    }

    @Test
    public void multipartUploadIsStoredAndServed() throws Exception {
        StubServer.start();
        StubServer.ROUTES.put("test/up", req -> Reply.ok(Db.storeFile(req.file("pic").filename, req.file("pic").bytes) + " " + req.p("text")));
        byte[] bytes = new byte[256];
        for (int i = 0; i < 256; i++) bytes[i] = (byte) i;
        OkHttpClient http = new OkHttpClient();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("text", "名字")
                .addFormDataPart("pic", "a.png", RequestBody.create(MediaType.get("image/png"), bytes)).build();
        String reply = http.newCall(new Request.Builder().url("https://school.example/index.php/api/Test/Up").post(body).build())
                .execute().body().string();
        String[] data = JsonParser.parseString(reply).getAsJsonObject().get("data").getAsString().split(" ");
        assertEquals("名字", data[1]);
        assertArrayEquals(bytes, http.newCall(new Request.Builder().url(data[0]).build()).execute().body().bytes());
    }
}

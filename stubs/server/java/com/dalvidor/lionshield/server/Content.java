// Stand-in for the app's server, which can't be had here: its banner, article, version and
// message-count calls, computed from the in-memory state.
package com.dalvidor.lionshield.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.dalvidor.lionshield.server.Server.map;
import static com.dalvidor.lionshield.server.Server.ok;

/**
 * Banners by seat (0 welcome ads, 1 home banner, 2 home tiles), articles, the latest version and
 * the unread message count.
 */
class Content {
    Content(Server s) {
        s.on("bannerPic", r -> {
            List<Object> list = new ArrayList<>();
            for (Seed.Banner b : s.data.banners) {
                if (b.seat.equals(r.p("seat"))) {
                    list.add(map("articleId", b.articleId, "title", b.title, "pic", s.url(b.pic), "seat", b.seat));
                }
            }
            return ok(list);
        });
        s.on("bannerPicDetails", r -> {
            Seed.Article a = s.data.article(r.p("articleId"));
            if (a == null) throw new Server.Fail("内容不存在");
            return ok(map("content", a.content));
        });
        s.on("article", r -> {
            List<Object> list = new ArrayList<>();
            for (Seed.Article a : s.data.articles) {
                if (a.type.equals(r.p("type"))) list.add(map("content", a.content));
            }
            return ok(list);
        });
        s.on("updateVersion", r -> {
            Seed.Version v = s.data.version;
            return ok(map("versionCode", v.versionCode, "ifUpdate", v.ifUpdate, "versionName", v.versionName,
                    "updateContent", v.updateContent, "packetSize", v.packetSize(),
                    "url", s.baseUrl() + "download/" + v.file()));
        });
        // 自带外壳：status为"success"时result是未读条数
        s.on("getUserNoReadMessageCount", r -> {
            Seed.User u = r.user();
            if (u == null) return map("status", "fail", "message", "请先登录", "result", 0);
            int n = 0;
            for (Seed.Message m : s.data.messages) if (m.user == u.id && !m.read) n++;
            return map("status", "success", "result", n);
        });
        s.on("readMessage", r -> {
            int id = r.need().id;
            for (Seed.Message m : s.data.messages) if (m.user == id) m.read = true;
            return ok(null);
        });
        // 上传：保存文件，答复其id和地址（GET /upload/<id>）
        s.on("upload", r -> {
            r.need();
            byte[] file = filePart(r);
            if (file == null || file.length == 0) throw new Server.Fail(400, "请选择文件");
            String id = String.valueOf(s.uploads.size() + 1);
            s.uploads.put(id, file);
            return ok(map("urlId", id, "url", s.baseUrl() + "upload/" + id));
        });
    }

    /** The bytes of the multipart part named "file", or null. */
    static byte[] filePart(Server.Req r) {
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) return null;
        byte[] boundary = ("--" + r.contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String sep = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}

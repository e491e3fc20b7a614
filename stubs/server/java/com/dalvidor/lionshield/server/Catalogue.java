// Stand-in for the app's server, which can't be had here: its catalogue calls, computed from the
// in-memory state.
package com.dalvidor.lionshield.server;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dalvidor.lionshield.server.Server.map;
import static com.dalvidor.lionshield.server.Server.ok;

/**
 * The Catalogue area: parent categories, their series, goods with a price per role and the cart
 * lines of each user (issues 6, 7). Seed key "catalogue".
 */
class Catalogue {
    static class Parent {
        String id, name;
    }

    /** A series (second-level category) with its detail page. */
    static class Series {
        String id, parent, name, content, ratio;
    }

    /** price: electricians and users; trader, agent: their prices; subsidy: install grant per unit. */
    static class Goods {
        String id, series, title;
        BigDecimal price, trader, agent, subsidy;

        String pic() {
            return "pic/goods-" + id + ".png";
        }
    }

    /** One line of a user's cart. */
    static class Line {
        int id, user, count;
        String goods;
    }

    /** Sums over lines: units, retail, trader and agent prices, their replacement prices, grants. */
    class Sum {
        int count;
        BigDecimal total = BigDecimal.ZERO, trader = BigDecimal.ZERO, agent = BigDecimal.ZERO,
                traderSwap = BigDecimal.ZERO, agentSwap = BigDecimal.ZERO, subsidy = BigDecimal.ZERO;

        void add(Goods g, int n) {
            BigDecimal c = BigDecimal.valueOf(n);
            count += n;
            total = total.add(g.price.multiply(c));
            trader = trader.add(g.trader.multiply(c));
            agent = agent.add(g.agent.multiply(c));
            traderSwap = traderSwap.add(swap(g.trader).multiply(c));
            agentSwap = agentSwap.add(swap(g.agent).multiply(c));
            subsidy = subsidy.add(g.subsidy.multiply(c));
        }
    }

    static class Data {
        List<Parent> parents = new ArrayList<>();
        List<Series> series = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        /** 置换价 = 价格 × swapRate */
        BigDecimal swapRate = BigDecimal.ONE;
        /** 首页的销售明星、企业视频格子和视频内容 */
        List<Seed.Banner> tiles = new ArrayList<>();
        List<Seed.Article> articles = new ArrayList<>();
    }

    static final int SERIES_PAGE = 6, GOODS_PAGE = 10, CART_PAGE = 10;
    final Data d;
    final List<Line> cart = new ArrayList<>();
    private int lastLine;

    Catalogue(Server s) {
        Data seeded = s.seed("catalogue", Data.class);
        d = seeded == null ? new Data() : seeded;
        s.data.banners.addAll(d.tiles);
        s.data.articles.addAll(d.articles);
        s.on("categoryParent", r -> ok(map("data", parents())));
        s.on("findCategory", r -> ok(parents()));
        s.on("categorySecond", r -> {
            List<Object> list = new ArrayList<>();
            for (Series x : children(r.p("parentId"))) list.add(map("categoryId", x.id, "picUrl", s.url("pic/series-" + x.id + ".png")));
            return ok(map("data", page(list, r.i("page", 1), SERIES_PAGE)));
        });
        s.on("findCategory2", r -> {
            List<Object> list = new ArrayList<>();
            for (Series x : children(r.p("parentId"))) {
                list.add(map("categoryId", x.id, "categoryName", x.name, "picUrl", s.url("pic/series-" + x.id + ".png")));
            }
            return ok(list);
        });
        s.on("findCategoryDetails", r -> {
            Series x = series(r.p("categoryId"));
            return ok(map("content", x.content, "ratio", x.ratio));
        });
        // 价格按登录用户的角色；未登录时不显示价格
        s.on("findGoods", r -> {
            Seed.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Goods g : d.goods) {
                Series x = series(g.series);
                if (x.id.equals(r.p("categoryId")) || x.parent.equals(r.p("categoryId"))) {
                    list.add(map("goodsId", g.id, "title", g.title, "price", u == null ? "无权限查看价格" : money(price(g, u.role)),
                            "pic", s.url(g.pic()), "content", s.url("pic/goods-" + g.id + "-big.png")));
                }
            }
            return ok(map("categoryPic", java.util.Collections.singletonList(map("url", s.url("pic/series-" + r.p("categoryId") + "-head.png"))),
                    "goodsList", map("data", page(list, r.i("page", 1), GOODS_PAGE))));
        });
        // 商品以json{"goodsid","title","count"}传来；已在购物车的商品加数量
        s.on("addShoppingCart", r -> {
            Seed.User u = r.need();
            if ("user".equals(u.role)) throw new Server.Fail("您没有权限访问，请登录或切换账号登录");
            Map<String, Object> in = s.gson.fromJson(r.p("goodsId"), new TypeToken<Map<String, Object>>() {}.getType());
            Goods g = goods(String.valueOf(in.get("goodsid")));
            int n = in.get("count") instanceof Number ? ((Number) in.get("count")).intValue() : 0;
            if (n <= 0) throw new Server.Fail(400, "添加商品数量不能少于一件");
            for (Line l : lines(u.id)) {
                if (l.goods.equals(g.id)) {
                    l.count += n;
                    return Server.envelope(200, "添加成功", null);
                }
            }
            Line l = new Line();
            l.id = ++lastLine;
            l.user = u.id;
            l.goods = g.id;
            l.count = n;
            cart.add(l);
            return Server.envelope(200, "添加成功", null);
        });
        s.on("findShoppingcartList", r -> {
            Seed.User u = r.need();
            List<Object> list = new ArrayList<>();
            for (Line l : lines(u.id)) {
                Goods g = goods(l.goods);
                list.add(map("shoppingcartId", String.valueOf(l.id), "title", g.title, "price", money(price(g, u.role)),
                        "pic", s.url(g.pic()), "count", l.count));
            }
            return ok(map("data", page(list, r.i("page", 1), CART_PAGE)));
        });
        s.on("countShoppingCartMoney", r -> {
            Seed.User u = r.need();
            int count = 0;
            BigDecimal total = BigDecimal.ZERO;
            for (Line l : lines(u.id)) {
                count += l.count;
                total = total.add(price(goods(l.goods), u.role).multiply(BigDecimal.valueOf(l.count)));
            }
            return ok(map("num", String.valueOf(lines(u.id).size()), "count", String.valueOf(count), "totalMoney", total));
        });
        s.on("editShoppingCarCount", r -> {
            Line l = line(r.need().id, r.p("id"));
            if (r.i("count", 0) <= 0) throw new Server.Fail(400, "商品数量不能少于一件");
            l.count = r.i("count", 0);
            return Server.envelope(200, "修改成功", null);
        });
        // "-1"清空，否则为购物车id的json数组
        s.on("removeShoppingcart", r -> {
            int user = r.need().id;
            if (r.p("id").equals("-1")) {
                cart.removeAll(lines(user));
            } else {
                List<String> ids = s.gson.fromJson(r.p("id"), new TypeToken<List<String>>() {}.getType());
                for (String id : ids) cart.remove(line(user, id));
            }
            return Server.envelope(200, "删除成功", null);
        });
    }

    private List<Object> parents() {
        List<Object> list = new ArrayList<>();
        for (Parent p : d.parents) list.add(map("categoryId", p.id, "categoryName", p.name));
        return list;
    }

    private List<Series> children(String parent) {
        List<Series> list = new ArrayList<>();
        for (Series x : d.series) if (x.parent.equals(parent)) list.add(x);
        return list;
    }

    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.min(list.size(), (Math.max(page, 1) - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    Series series(String id) {
        for (Series x : d.series) if (x.id.equals(id)) return x;
        throw new Server.Fail("系列不存在");
    }

    Goods goods(String id) {
        for (Goods g : d.goods) if (g.id.equals(id)) return g;
        throw new Server.Fail("商品不存在");
    }

    /** The user's cart lines, oldest first. */
    List<Line> lines(int user) {
        List<Line> list = new ArrayList<>();
        for (Line l : cart) if (l.user == user) list.add(l);
        return list;
    }

    private Line line(int user, String id) {
        for (Line l : lines(user)) if (String.valueOf(l.id).equals(id)) return l;
        throw new Server.Fail("购物车中没有该商品");
    }

    /** The unit price this role pays. */
    static BigDecimal price(Goods g, String role) {
        return "trader".equals(role) ? g.trader : "agent".equals(role) ? g.agent : g.price;
    }

    BigDecimal swap(BigDecimal price) {
        return price.multiply(d.swapRate).setScale(2, RoundingMode.HALF_UP);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}

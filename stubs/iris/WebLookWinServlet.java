// Stand-in for the IRIS web servlet and the IRIS product server behind it,
// neither of which can be had here. It answers WebLookWin's requests from a
// settings file (irisweb.properties) and the clock: the product times run
// every interval back from now, and each image is a made-up reflectivity
// field drawn in the product's geometry and in its colour table's colours.
//
// Request: ?ipText|<host>|<client id>_<REQUEST>|<name=value,...> or null.
// Reply: Ack|<line>, Nak|<message>, or for an image Ak2|<size>|<offset>|
// followed by the PNG bytes and the header line that the client's LoadClass
// writes into its OnScreen.
package iris;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import himath_lib.MapProj;
import projection.Projection8;
import projection.Region8;
import sigtypes.D2Polar8;
import sigtypes.LatLon8;
import sigtypes.XYPoint8;
import user_lib.EarthCurve;
import user_lib.Sphere;

public class WebLookWinServlet extends HttpServlet {

  private static final double DEG = Math.PI / 180.0;
  private static final String[] GEOMS = {"", "PPI", "RHI", "EARTH", "CROSS", "CAPPI", "", "BEAM"};
  private static final int PPI = 1, RHI = 2, CROSS = 4, CAPPI = 5, BEAM = 7;

  private static final DateTimeFormatter LIST_TIME =
      DateTimeFormatter.ofPattern("HH:mm:ss dd MMM uuuu", Locale.US);
  private static final DateTimeFormatter ING_YMDS =
      DateTimeFormatter.ofPattern("uuuu_MM_dd_HH_mm_ss", Locale.US);
  private static final DateTimeFormatter YMDS = new DateTimeFormatterBuilder()
      .parseCaseInsensitive().appendPattern("HH:mm:ss_dd_MMM_uuuu").toFormatter(Locale.US);

  // colour table: iMap 0-19 the overlays (13 the background, 11 the range rings),
  // then data step i at 20+i (left) and 52+i (right); steps of 10 dBZ from -10,
  // the steps from 30 to 70 dBZ split in halves of 5 dBZ
  private static final int[] OVERLAYS = {
    0xC0C0C0, 0xA0A0A0, 0x808080, 0xFFFFFF, 0xE0E0E0, 0xFF00FF, 0xFF8080, 0x00FFFF, 0xFFFF80, 0x8000FF,
    0x80FFFF, 0xD0D0D0, 0x202020, 0x000000, 0x400040, 0x404000, 0x004040, 0x303030, 0x383838, 0x484848};
  private static final int[] LEFT =
    {0x5050A0, 0x0080FF, 0x00C0C0, 0x00A000, 0x00E000, 0xFFFF00, 0xFF8000, 0xC00000, 0xE0A0FF};
  private static final int[] RIGHT =
    {0x5050A0, 0x0080FF, 0x00C0C0, 0x00A000, 0x80F000, 0xFFC000, 0xFF0000, 0xFF00C0, 0xE0A0FF};
  private static final int LOWEST = -10, STEP = 10;
  private static final int BACKGROUND = OVERLAYS[13], RING = OVERLAYS[11];
  private static final double RING_SPACING = 50.0;
  private static final String COLOR_HEADER = colorHeader();

  private static final long FIELD_EPOCH = 1700000000L;

  private static class Site {
    String name;
    LatLon8 pos = new LatLon8();   // radians
    double tower;                  // km
  }

  private static class Product {
    String name, type, task;
    int pType, geom;
    List<Site> sites = new ArrayList<Site>();
  }

  // a reply: a line (Ack or Nak), or a PNG image with its header line
  private static class Reply {
    String line;
    byte[] png;

    Reply(String line, byte[] png) {
      this.line = line;
      this.png = png;
    }
  }

  private final Properties settings;
  private final List<String> hosts;
  private final Map<String, String> users = new HashMap<String, String>();
  private final int maxClients;
  private final long interval, history;
  private final List<Site> sites = new ArrayList<Site>();
  private final List<Product> products = new ArrayList<Product>();
  private final Map<Integer, String> clients = new LinkedHashMap<Integer, String>();  // id -> log level
  private int lastClientId = 0;

  public WebLookWinServlet(Properties settings) {
    this.settings = settings;
    hosts = Arrays.asList(words(settings.getProperty("hosts", "")));
    for (String key : settings.stringPropertyNames()) {
      if (key.startsWith("user.")) {
        users.put(key.substring(5), settings.getProperty(key));
      }
    }
    maxClients = Integer.parseInt(settings.getProperty("clients", "16").trim());
    interval = Long.parseLong(settings.getProperty("interval", "300").trim());
    history = Long.parseLong(settings.getProperty("history", "86400").trim());
    for (String name : words(settings.getProperty("sites", ""))) {
      String[] v = words(settings.getProperty("site." + name));
      Site s = new Site();
      s.name = name;
      s.pos.fLat = Double.parseDouble(v[0]) * DEG;
      s.pos.fLon = Double.parseDouble(v[1]) * DEG;
      s.tower = Double.parseDouble(v[2]);
      sites.add(s);
    }
    for (String name : words(settings.getProperty("products", ""))) {
      Product p = new Product();
      p.name = name;
      p.type = text(name, "type");
      p.task = text(name, "task");
      String[] t = words(settings.getProperty("type." + p.type));
      p.pType = Integer.parseInt(t[0]);
      p.geom = Arrays.asList(GEOMS).indexOf(t[1]);
      List<String> at = Arrays.asList(words(text(name, "sites")));
      for (Site s : sites) {
        if (at.contains("*") || at.contains(s.name)) {
          p.sites.add(s);
        }
      }
      products.add(p);
    }
  }

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
    String query = request.getQueryString();
    String[] part = (query == null ? "" : query).split("\\|", 4);
    String host = part.length > 1 ? part[1] : "";
    String idRqst = part.length > 2 ? part[2] : "";
    int u = idRqst.indexOf('_');
    String id = u < 0 ? "" : idRqst.substring(0, u);
    String rqst = idRqst.substring(u + 1);
    Map<String, String> args = parseArgs(part.length > 3 ? part[3] : "null");

    String level = logLevel(id);
    Reply reply = answer(host, id, rqst, args);
    if (logLevel(id) != null) {
      level = logLevel(id);
    }

    byte[] body;
    String first = reply.line;
    if (reply.png == null) {
      body = (reply.line + "\n").getBytes(StandardCharsets.ISO_8859_1);
    } else {
      String sizes = "Ak2|" + String.format("%9d", reply.png.length) + "|" + String.format("%9d", 0) + "|";
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.write(sizes.getBytes(StandardCharsets.ISO_8859_1));
      out.write(reply.png);
      out.write((reply.line + "\n").getBytes(StandardCharsets.ISO_8859_1));
      body = out.toByteArray();
      first = sizes + "(" + reply.png.length + " bytes of PNG)" + reply.line;
    }
    response.setContentType("text/plain; charset=ISO-8859-1");
    response.setContentLength(body.length);
    OutputStream os = response.getOutputStream();
    os.write(body);
    os.flush();

    if ("LOW".equals(level)) {
      System.out.println("client " + id + " " + rqst);
    } else if ("HIGH".equals(level)) {
      System.out.println("client " + id + " request: " + query);
      System.out.println("client " + id + " reply: " + first);
    }
  }

  private Reply answer(String host, String id, String rqst, Map<String, String> args) throws IOException {
    if (!hosts.contains(host)) {
      return nak("Connect failed");
    }
    if (rqst.equals("SITE_PRELOGIN")) {
      return ack("LoginRequired=" + (users.isEmpty() ? "0" : "1"));
    }
    if (rqst.equals("SITE_LOGIN")) {
      return login(args.get("Username"), args.get("Password"));
    }
    synchronized (this) {
      if (rqst.equals("CLNT_LOGOUT")) {   // a client not logged in has nothing to drop
        clients.remove(parseId(id));
        return ack("OK");
      }
      if (!clients.containsKey(parseId(id))) {
        return nak("Invalid Client");
      }
    }
    if (rqst.equals("CLNT_CHECKIN")) {
      return ack("OK");
    } else if (rqst.equals("CLNT_LOG")) {
      synchronized (this) {
        clients.put(parseId(id), args.get("Level"));
      }
      return ack("OK");
    } else if (rqst.equals("SITE_USEDSITELIST")) {
      List<String> names = new ArrayList<String>();
      for (Site s : sites) {
        names.add(s.name);
      }
      return ack(String.join(" ", names));
    } else if (rqst.equals("POM_TYPELIST")) {
      List<String> types = new ArrayList<String>();
      for (Product p : products) {
        if (siteOf(p, args.get("sSite")) != null && !types.contains(p.type)) {
          types.add(p.type);
        }
      }
      return ack(String.join(" ", types));
    } else if (rqst.equals("POM_USEDLIST")) {
      List<String> names = new ArrayList<String>();
      for (Product p : products) {
        if (p.type.equals(args.get("sPType")) && siteOf(p, args.get("sSite")) != null) {
          names.add(p.name);
        }
      }
      return ack(String.join(" ", names));
    } else if (rqst.equals("POM_TIMELIST")) {
      return timeList(args);
    } else if (rqst.equals("WIN_LOAD") || rqst.equals("WIN_PREVIOUS") || rqst.equals("WIN_NEXT")) {
      return load(rqst, args);
    } else if (rqst.equals("WIN_HOMELIST")) {
      return homeList();
    }
    return nak("Unknown request " + rqst);
  }

  private synchronized Reply login(String user, String password) {
    // an empty or unknown user name has no password
    if (!users.isEmpty() && (password == null || password.isEmpty() || !password.equals(users.get(user)))) {
      return nak("Login incorrect");
    }
    if (clients.size() >= maxClients) {
      return nak("Client Table Full");
    }
    lastClientId++;
    clients.put(lastClientId, "NONE");
    return ack("Client=" + lastClientId);
  }

  private Reply timeList(Map<String, String> args) {
    Product p = product(args);
    if (p == null) {
      return nak("No product " + args.get("sPName") + " of type " + args.get("sPType"));
    }
    long[] times = productTimes();
    long end = times[0];
    String sEnd = args.get("sEndYmds");
    if (sEnd != null && !sEnd.isEmpty()) {
      end = parseYmds(sEnd);
    }
    int sendMax = intArg(args, "iSendMax", Integer.MAX_VALUE);
    int skip = intArg(args, "iSkipTime", 0);
    int maxTime = intArg(args, "iMaxTime", -1);
    StringBuilder list = new StringBuilder();
    if (siteOf(p, args.get("sSite")) != null) {
      int n = 0;
      long last = 0;
      for (int i = 0; i < times.length && n < sendMax; i++) {
        long t = times[i];
        if (t > end || (n > 0 && last - t < skip)) {
          continue;
        }
        if (maxTime >= 0 && end - t > maxTime) {
          break;
        }
        if (n > 0) {
          list.append(',');
        }
        list.append(utc(t).format(LIST_TIME).toUpperCase(Locale.US)).append("    0000");
        last = t;
        n++;
      }
    }
    return ack(list.toString());
  }

  private Reply load(String rqst, Map<String, String> args) throws IOException {
    Product p = product(args);
    if (p == null) {
      return nak("No product " + args.get("sPName") + " of type " + args.get("sPType"));
    }
    Site site = siteOf(p, args.get("sSite"));
    if (site == null) {
      return nak("No product " + p.name + " at site " + args.get("sSite"));
    }
    long[] times = productTimes();
    String ymds = args.get("sYmds");
    long t = times[0];
    if (ymds != null && !ymds.isEmpty()) {
      t = parseYmds(ymds);
      boolean productTime = t <= times[0] && t >= times[times.length - 1] && (times[0] - t) % interval == 0;
      if (t == Long.MIN_VALUE || (rqst.equals("WIN_LOAD") && !productTime)) {
        return nak("No product found at " + ymds);
      }
    }
    if (rqst.equals("WIN_PREVIOUS")) {
      int i = 0;
      while (i < times.length && times[i] >= t) {
        i++;
      }
      if (i == times.length) {
        return nak("No previous product found");
      }
      t = times[i];
    } else if (rqst.equals("WIN_NEXT")) {
      int i = times.length - 1;
      while (i >= 0 && times[i] <= t) {
        i--;
      }
      if (i < 0) {
        return nak("No next product found");
      }
      t = times[i];
    }
    String offset = args.get("iTimeOffset");
    if (offset == null || offset.isEmpty()) {
      offset = "0000";
    }
    return image(p, site, t, offset, intArg(args, "iWidth", 480), intArg(args, "iHeight", 480));
  }

  private Reply homeList() {
    String[] names = words(settings.getProperty("homes", ""));
    String[] col = {"", "", "", ""};
    for (int i = 0; i < names.length; i++) {
      String[] v = words(settings.getProperty("home." + names[i]));
      String sep = i == 0 ? "" : "|";
      col[0] += sep + names[i];
      col[1] += sep + Double.parseDouble(v[2]);
      col[2] += sep + Double.parseDouble(v[0]) * DEG;
      col[3] += sep + Double.parseDouble(v[1]) * DEG;
    }
    return ack("home.iCnt=" + names.length + ",home.sName=" + col[0] + ",home.fHgt=" + col[1]
               + ",home.pos.fLat=" + col[2] + ",home.pos.fLon=" + col[3]);
  }

  // the image of a product at time t, and its header
  private Reply image(Product p, Site site, long t, String offset, int w, int h) throws IOException {
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    StringBuilder hdr = new StringBuilder();
    String info;
    if (p.geom == RHI) {
      info = drawRhi(p, site, t, img, hdr);
    } else if (p.geom == CROSS) {
      info = drawCross(p, site, t, img, hdr);
    } else if (p.geom == BEAM) {
      info = drawBeam(p, site, t, img, hdr);
    } else {
      info = drawMap(p, site, t, img, hdr);
    }
    put(hdr, "sSiteName3", site.name);
    put(hdr, "sPsiText", p.type + "|" + p.name + "|" + p.task + "|0|" + info);
    put(hdr, "sIngYmds", utc(t).format(ING_YMDS));
    put(hdr, "sTZName", "UTC");
    put(hdr, "iTimeOffset", offset);
    put(hdr, "iGeom", p.geom);
    put(hdr, "fTower", site.tower);
    put(hdr, "img.pos.fX", 0);
    put(hdr, "img.pos.fY", 0);
    put(hdr, "img.size.fX", w - 1);
    put(hdr, "img.size.fY", h - 1);
    put(hdr, "radar.fLat", site.pos.fLat);
    put(hdr, "radar.fLon", site.pos.fLon);
    put(hdr, "proj.center.fLat", site.pos.fLat);
    put(hdr, "proj.center.fLon", site.pos.fLon);
    put(hdr, "pHead.iPType", p.pType);
    hdr.append(',').append(COLOR_HEADER);

    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(img, "png", png);
    return new Reply(hdr.toString(), png.toByteArray());
  }

  // PPI, EARTH and CAPPI: an azimuthal equidistant map about the radar, range rings on PPI
  private String drawMap(Product p, Site site, long t, BufferedImage img, StringBuilder hdr) {
    int w = img.getWidth(), h = img.getHeight();
    double range = num(p, "range");
    double el = num(p, "elevation") * DEG;
    double cappiHgt = num(p, "height");
    double scale = 2.0 * range / (Math.min(w, h) - 1);
    Projection8 proj = new Projection8();
    proj.center = site.pos;
    Region8 region = new Region8();
    region.center.fX = (w - 1) / 2;   // the radar on a whole pixel
    region.center.fY = (h - 1) / 2;
    region.fXScale = scale;
    region.fYScale = scale;
    XYPoint8 pixel = new XYPoint8();
    LatLon8 ll = new LatLon8();
    for (int r = 0; r < h; r++) {
      for (int x = 0; x < w; x++) {
        pixel.fX = x;
        pixel.fY = h - 1 - r;
        double dist = Math.hypot((pixel.fX - region.center.fX) * scale, (pixel.fY - region.center.fY) * scale);
        double ring = Math.rint(dist / RING_SPACING) * RING_SPACING;
        int rgb;
        if (dist > range) {
          rgb = BACKGROUND;
        } else if (p.geom == PPI && ring > 0 && Math.abs(dist - ring) < scale / 2) {
          rgb = RING;
        } else {
          MapProj.mpj_pixel_to_earth(proj, region, pixel, ll);
          double hgt = 0.0;
          if (p.geom == PPI) {
            hgt = EarthCurve.fhgt_from_ear_elv(dist, el, site.tower);
          } else if (p.geom == CAPPI) {
            hgt = cappiHgt;
          }
          rgb = colour(field(ll, hgt, t));
        }
        img.setRGB(x, r, rgb);
      }
    }
    put(hdr, "region.center.fX", region.center.fX);
    put(hdr, "region.center.fY", region.center.fY);
    put(hdr, "region.fXScale", scale);
    put(hdr, "region.fYScale", scale);
    if (p.geom == PPI) {
      put(hdr, "pHead.psi.fPpiEl", el);
      return "El " + fmt(num(p, "elevation")) + "|" + fmt(range) + " km";
    } else if (p.geom == CAPPI) {
      put(hdr, "pso.fCappiHgt", cappiHgt);
      return "Hgt " + fmt(cappiHgt) + " km|" + fmt(range) + " km";
    }
    return "Surface|" + fmt(range) + " km";
  }

  // RHI: range right from the radar's column, height above the radar up from the bottom row
  private String drawRhi(Product p, Site site, long t, BufferedImage img, StringBuilder hdr) {
    int w = img.getWidth(), h = img.getHeight();
    double az = num(p, "azimuth") * DEG;
    double range = num(p, "range");
    int xRad = w / 10;
    int iXScale = (int) Math.round(range / (w - 1 - xRad) * 1e5);
    int iYScale = (int) Math.round(num(p, "top") / (h - 1) * 1e5);
    D2Polar8 polar = new D2Polar8();
    polar.fAz = az;
    LatLon8 ll = new LatLon8();
    for (int r = 0; r < h; r++) {
      for (int x = 0; x < w; x++) {
        polar.fRange = iXScale / 1e5 * (x - xRad);
        double up = iYScale / 1e5 * (h - 1 - r);
        double slant = Math.hypot(polar.fRange, up);
        int rgb = BACKGROUND;
        if (polar.fRange >= 0 && slant <= range) {
          double hgt = EarthCurve.fhgt_from_slr_elv(slant, Math.atan2(up, polar.fRange), site.tower);
          Sphere.earthFromPolar(site.pos, polar, ll);
          rgb = colour(field(ll, hgt, t));
        }
        img.setRGB(x, r, rgb);
      }
    }
    put(hdr, "iXScale", iXScale);
    put(hdr, "iYScale", iYScale);
    put(hdr, "iXRad", xRad * 1000);
    put(hdr, "iYRad", 0);
    put(hdr, "pHead.psi.fRhiAz", az);
    return "Az " + fmt(num(p, "azimuth")) + "|" + fmt(range) + " km";
  }

  // cross section: distance along the axis from the image's middle column, height from the bottom row
  private String drawCross(Product p, Site site, long t, BufferedImage img, StringBuilder hdr) {
    int w = img.getWidth(), h = img.getHeight();
    double axis = num(p, "azimuth") * DEG;
    double east = num(p, "east"), north = num(p, "north");
    int iXScale = (int) Math.round(num(p, "length") / (w - 1) * 1e5);
    int iYScale = (int) Math.round(num(p, "top") / (h - 1) * 1e5);
    D2Polar8 polar = new D2Polar8();
    polar.fRange = Math.hypot(east, north);
    polar.fAz = Math.atan2(east, north);
    LatLon8 centre = new LatLon8();
    Sphere.earthFromPolar(site.pos, polar, centre);
    LatLon8 ll = new LatLon8();
    for (int r = 0; r < h; r++) {
      for (int x = 0; x < w; x++) {
        double along = iXScale / 1e5 * (x - (w - 1) / 2.0);
        polar.fRange = Math.abs(along);
        polar.fAz = along < 0 ? (axis + Math.PI) % (2.0 * Math.PI) : axis;
        Sphere.earthFromPolar(centre, polar, ll);
        img.setRGB(x, r, colour(field(ll, iYScale / 1e5 * (h - 1 - r), t)));
      }
    }
    put(hdr, "iXScale", iXScale);
    put(hdr, "iYScale", iYScale);
    put(hdr, "iYRad", 0);
    put(hdr, "pHead.psi.fCrossAz", axis);
    put(hdr, "pHead.psi.crossCenter.fX", east);
    put(hdr, "pHead.psi.crossCenter.fY", north);
    return "Az " + fmt(num(p, "azimuth")) + "|" + fmt(num(p, "length")) + " km";
  }

  // beam: azimuth across, elevation up, at the middle of the slant range span
  private String drawBeam(Product p, Site site, long t, BufferedImage img, StringBuilder hdr) {
    int w = img.getWidth(), h = img.getHeight();
    double left = num(p, "azleft") * DEG, right = num(p, "azright") * DEG;
    double low = num(p, "ellow") * DEG, high = num(p, "elhigh") * DEG;
    double rMin = num(p, "rmin"), rMax = num(p, "rmax");
    double width = right - left;
    if (width <= 0) {
      width += 2.0 * Math.PI;
    }
    double slant = (rMin + rMax) / 2.0;
    D2Polar8 polar = new D2Polar8();
    LatLon8 ll = new LatLon8();
    for (int r = 0; r < h; r++) {
      for (int x = 0; x < w; x++) {
        double el = low + (high - low) * (h - 1 - r) / (h - 1);
        polar.fAz = left + width * x / (w - 1);
        polar.fRange = EarthCurve.fear_from_slr_elv(slant, el);
        Sphere.earthFromPolar(site.pos, polar, ll);
        img.setRGB(x, r, colour(field(ll, EarthCurve.fhgt_from_slr_elv(slant, el, site.tower), t)));
      }
    }
    put(hdr, "pHead.psi.fBeamAzLeft", left);
    put(hdr, "pHead.psi.fBeamAzRight", right);
    put(hdr, "pHead.psi.fBeamElLow", low);
    put(hdr, "pHead.psi.fBeamElHigh", high);
    put(hdr, "pHead.psi.fBeamRMin", rMin);
    put(hdr, "pHead.psi.fBeamRMax", rMax);
    return "Az " + fmt(num(p, "azleft")) + " to " + fmt(num(p, "azright")) + "|" + fmt(slant) + " km";
  }

  // the made-up reflectivity (dBZ) at a place and height (km) at time t (s):
  // cells drifting east-north-east, growing and decaying, weaker aloft
  private static double field(LatLon8 ll, double height, long t) {
    double s = t - FIELD_EPOCH;
    double x = Sphere.EARTH_RADIUS * ll.fLon * Math.cos(ll.fLat) - 0.012 * s;
    double y = Sphere.EARTH_RADIUS * ll.fLat - 0.005 * s;
    return 12.0 + 30.0 * Math.sin(x / 37.0) * Math.sin(y / 29.0)
           + 15.0 * Math.cos((x - y) / 61.0 + s / 1800.0) - 2.0 * height;
  }

  // the colour of a value: background below the lowest step, else its step's (half's) colour
  private static int colour(double v) {
    if (v < LOWEST) {
      return BACKGROUND;
    }
    int i = Math.min((int) Math.floor((v - LOWEST) / STEP), LEFT.length - 1);
    return (v - LOWEST - i * STEP) < STEP / 2.0 ? LEFT[i] : RIGHT[i];
  }

  // the header's colour table: steps of 10 dBZ from -10, labelled by their bounds
  // on the colour scale and by their middles (or their halves' middles) for the cursor
  private static String colorHeader() {
    String left = "", right = "", steps = "", center = "", leftCenter = "", rightCenter = "", map = "";
    for (int i = 0; i < LEFT.length; i++) {
      String sep = i == 0 ? "" : "|";
      double low = LOWEST + i * STEP;
      boolean split = LEFT[i] != RIGHT[i];
      left += sep + fmt(low);
      right += sep + fmt(low + STEP);
      steps += sep + (20 + i);
      center += sep + fmt(low + STEP / 2.0);
      leftCenter += sep + fmt(low + (split ? STEP / 4.0 : STEP / 2.0));
      rightCenter += sep + fmt(low + (split ? 3 * STEP / 4.0 : STEP / 2.0));
    }
    int[] iMap = new int[64];
    Arrays.fill(iMap, BACKGROUND);
    System.arraycopy(OVERLAYS, 0, iMap, 0, OVERLAYS.length);
    System.arraycopy(LEFT, 0, iMap, 20, LEFT.length);
    System.arraycopy(RIGHT, 0, iMap, 52, RIGHT.length);
    for (int i = 0; i < iMap.length; i++) {
      map += (i == 0 ? "" : "|") + iMap[i];
    }
    return "color.iColCnt=" + LEFT.length + ",color.sLeft=" + left + ",color.sRight=" + right
           + ",color.iStepColors=" + steps + ",color.iMap=" + map + ",color.sCenter=" + center
           + ",color.sLeftCenter=" + leftCenter + ",color.sRightCenter=" + rightCenter
           + ",color.sDataUnits=dBZ,color.sDataName15=Reflectivity";
  }

  // product times, newest first: the clock rounded down to the interval, then every interval back
  private long[] productTimes() {
    long newest = System.currentTimeMillis() / 1000 / interval * interval;
    long[] times = new long[(int) Math.max(1, history / interval)];
    for (int i = 0; i < times.length; i++) {
      times[i] = newest - i * interval;
    }
    return times;
  }

  private Product product(Map<String, String> args) {
    for (Product p : products) {
      if (p.name.equals(args.get("sPName")) && p.type.equals(args.get("sPType"))) {
        return p;
      }
    }
    return null;
  }

  // the site of a request that has the product: for * (or none) the first that has it
  private static Site siteOf(Product p, String name) {
    for (Site s : p.sites) {
      if (name == null || name.equals("*") || name.equals(s.name)) {
        return s;
      }
    }
    return null;
  }

  private synchronized String logLevel(String id) {
    return clients.get(parseId(id));
  }

  private String text(String product, String name) {
    return settings.getProperty("product." + product + "." + name, "").trim();
  }

  private double num(Product p, String name) {
    String v = text(p.name, name);
    return v.isEmpty() ? 0.0 : Double.parseDouble(v);
  }

  private static Map<String, String> parseArgs(String text) {
    Map<String, String> args = new HashMap<String, String>();
    if (!text.equals("null")) {
      for (String pair : text.split(",")) {
        int eq = pair.indexOf('=');
        if (eq > 0) {
          args.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
      }
    }
    return args;
  }

  private static int intArg(Map<String, String> args, String name, int absent) {
    String v = args.get(name);
    return v == null || v.isEmpty() ? absent : Integer.parseInt(v);
  }

  private static int parseId(String id) {
    try {
      return Integer.parseInt(id);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  private static long parseYmds(String ymds) {
    try {
      return LocalDateTime.parse(ymds, YMDS).toEpochSecond(ZoneOffset.UTC);
    } catch (DateTimeParseException e) {
      return Long.MIN_VALUE;
    }
  }

  private static LocalDateTime utc(long t) {
    return LocalDateTime.ofEpochSecond(t, 0, ZoneOffset.UTC);
  }

  private static String[] words(String text) {
    return text.trim().isEmpty() ? new String[0] : text.trim().split("\\s+");
  }

  private static String fmt(double v) {
    return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
  }

  private static void put(StringBuilder h, String name, Object value) {
    if (h.length() > 0) {
      h.append(',');
    }
    h.append(name).append('=').append(value);
  }

  private static Reply ack(String line) {
    return new Reply("Ack|" + line, null);
  }

  private static Reply nak(String message) {
    return new Reply("Nak|" + message, null);
  }
}

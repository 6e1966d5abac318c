/**
 * Holds one product's site, type, name, time and time offset as plain strings.
 */
class ProductInfo {
  String sSite = new String();
  String sPType = new String();
  String sPName = new String();
  String sTime = new String();
  String sTimeOffset = new String();
}

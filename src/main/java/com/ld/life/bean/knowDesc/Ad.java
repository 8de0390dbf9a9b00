package com.ld.life.bean.knowDesc;

public class Ad {
  /**
   * ID : ID
   * Type : 广告类型ID 1:商品SPU、2:豆券ID、 3.自定义链接 4.分类ID 5.专题 6：自定义链接=商铺 7：商铺商品
   * Title : 标题
   * Pic : 图片路径
   * Url : 广告类型ID 3.自定义链接URL
   * ItemId : 对应类型编号 自定义链接时，此ID为0相应的类型编号
   */

  private int ID;
  private int Type;
  private String Title;
  private String Pic;
  /**
   * Read Url for Type 3 links. For the other types ItemId holds the target number, and it is 0 for
   * custom links, the same as unset.
   */
  private String Url;
  private int ItemId;

  public int getID() {
    return ID;
  }

  public void setID(int ID) {
    this.ID = ID;
  }

  public int getType() {
    return Type;
  }

  public void setType(int Type) {
    this.Type = Type;
  }

  public String getTitle() {
    return Title;
  }

  public void setTitle(String Title) {
    this.Title = Title;
  }

  public String getPic() {
    return Pic;
  }

  public void setPic(String Pic) {
    this.Pic = Pic;
  }

  public String getUrl() {
    return Url;
  }

  public void setUrl(String Url) {
    this.Url = Url;
  }

  public int getItemId() {
    return ItemId;
  }

  public void setItemId(int ItemId) {
    this.ItemId = ItemId;
  }
}

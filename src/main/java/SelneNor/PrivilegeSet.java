/*
 * Keeps one user's privileges in a PrivilegeData and maps integer bits onto it: 1, 2, 4, 8 and 16
 * mean insert, update, delete, select and show, and 32, 64 and 128 mean create, drop and grant.
 * setFlags and setPrivilege only grant, never revoke. hasPrivilege also answers yes whenever
 * All_priv is granted. copy and clone wrap a clone of the data in a PrivilegeCopy.
 */
package SelneNor;

final class PrivilegeSet extends PrivilegeBase{

  private final PrivilegeData privileges;

  public static final int CREATE_FLAG = 32;

  public static final int DROP_FLAG = 64;

  public static final int GRANT_FLAG = 128;

  public  PrivilegeSet(String user, String host)
  {
    // Null user or host becomes an empty string for the base class, while PrivilegeData receives
    // user exactly as passed.
    super(OperatingSystemUtil.defaultIfNull(user, ""), OperatingSystemUtil.defaultIfNull(host,""));
    privileges = new PrivilegeData(user);
  }

  private PrivilegeSet(PrivilegeData privileges)
  {
    // Used only by copy, where the name is carried by the PrivilegeCopy wrapper.
    super(null,null);
   this.privileges = privileges;
  }

  @Override
  public PrivilegeBase copy()
  {
    return new PrivilegeCopy(getName(),new PrivilegeSet((PrivilegeData)privileges.clone()));
  }


  @Override
  public void setFlags(int flags)
  {
    // Each set bit grants its privileges, and some bits grant two: flags 48 (32 | 16) grant
    // Create, Create_user, Show_db and Show_view.
    if ((CREATE_FLAG & flags) > 0) {
            privileges.setPrivilege(Privilege.Create_priv, Answer.YES);
      privileges.setPrivilege(Privilege.Create_user_priv, Answer.YES);
    }
    if ((DROP_FLAG & flags) > 0)
      privileges.setPrivilege(Privilege.Drop_priv, Answer.YES);
    if ((GRANT_FLAG & flags) > 0)
      privileges.setPrivilege(Privilege.Grant_priv, Answer.YES);
    if ((1 & flags) > 0)
      privileges.setPrivilege(Privilege.Insert_priv, Answer.YES);
    if ((2 & flags) > 0)
      privileges.setPrivilege(Privilege.Update_priv, Answer.YES);
    if ((4 & flags) > 0)
      privileges.setPrivilege(Privilege.Delete_priv, Answer.YES);
    if ((8 & flags) > 0)
      privileges.setPrivilege(Privilege.Select_priv, Answer.YES);
    if ((16 & flags) > 0) {
      privileges.setPrivilege(Privilege.Show_db_priv, Answer.YES);
      privileges.setPrivilege(Privilege.Show_view_priv, Answer.YES);
        }
      }

  @Override
  public void setPrivilege(Privilege privilege)
  {
    privileges.setPrivilege(privilege,Answer.YES);
  }

  @Override
  public boolean hasFlag(int flag) throws Exception
  { Answer result = Answer.NO;
    // flag must be exactly one bit value: a combined mask such as 3 matches no branch and returns
    // false. Each bit checks one privilege, so 16 tests Show_db but not Show_view.
    if (1 == flag)
      result = privileges.getPrivilege(Privilege.Insert_priv);
    else if (2 == flag)
      result = privileges.getPrivilege(Privilege.Update_priv);
    else if (4 == flag)
      result = privileges.getPrivilege(Privilege.Delete_priv);
    else if (8 == flag)
      result = privileges.getPrivilege(Privilege.Select_priv);
    else if (16 == flag)
      result = privileges.getPrivilege(Privilege.Show_db_priv);
    else if (CREATE_FLAG == flag)
      result = privileges.getPrivilege(Privilege.Create_priv);
    else if (DROP_FLAG == flag)
      result = privileges.getPrivilege(Privilege.Drop_priv);
    else if (GRANT_FLAG == flag)
      result = privileges.getPrivilege(Privilege.Grant_priv);
    return result == Answer.YES;
    }

  @Override
  public boolean hasPrivilege(Privilege privilege) throws Exception
  {
    if (Answer.YES == privileges.getPrivilege(Privilege.All_priv))
      return true;
    return privileges.getPrivilege(privilege) == Answer.YES;

  }

  @Override
  public Object clone() throws CloneNotSupportedException
  {
    return copy();
  }

}

package SelneNor;

/**
 * The privileges of a user, as the columns of a MySQL-style user table name them.
 */
public enum Privilege {
	Create_priv, Create_user_priv, Drop_priv, Grant_priv, Insert_priv, Update_priv, Delete_priv, Select_priv, Show_db_priv, Show_view_priv, All_priv
}

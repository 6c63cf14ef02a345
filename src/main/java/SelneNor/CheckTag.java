package SelneNor;

import java.util.Enumeration;

/**
 * Check tag, also named rsb:check, api:check and arc:check.
 */
public class CheckTag extends CheckBase {

  /**
   * Tag names that all resolve to this same check.
   */
  static final TagNameSet TAG_NAME = new TagNameSet("check", "rsb:check", "api:check", "arc:check");

  private String checkName = null;

  private Expression valueExpression = null;

  public CheckTag(TagElement e) throws TagException {
    element = e;
    checkName = TAG_NAME.resolve(element);
    source = null;
    // Counted, but the count is not read.
    int positions = 0; // Counts the attributes read

    Enumeration iter = element.attributes.elements();
    while (iter.hasMoreElements()) {
      Attribute attr = (Attribute)iter.nextElement();
      String name = attr.getName();
      String value = attr.getValue();

      if (name.equalsIgnoreCase("attr")) {
        this.attr = new Expression(value, element);
      } else if (name.equalsIgnoreCase("item")) {
        this.item = new Expression(value, element);
      } else if (name.equalsIgnoreCase("action")) {
        this.action = value;
      } else if (name.equalsIgnoreCase("value")) {
        this.valueExpression = new Expression(value, element);
      } else {
        // Any attribute besides attr, item, action and value is rejected.
        throw new TagException(checkName, "Unknown attribute " + name + ".", element);
      }

      positions += 1;
    }
    // The type is always "hasvalue" for tag-built checks.
    this.type = "hasvalue";

    // Exactly one of 'attr' and 'value' must be given.
    if (attr == null && valueExpression == null) {
      throw new TagException(checkName, "Attribute 'attr' or 'value' must be specified for " + checkName + ".", element);
    } else if (valueExpression != null && attr != null) {
      throw new TagException(checkName, "If 'value' is specified 'attr' may not be specfied in " + checkName + ".", element);
    }
  }

  /**
   * Evaluates the check tag against the given context.
   */
  @Override
  protected boolean evaluateValue(ConnectionContext context) throws RegistryException
  {
    return CheckTag.evaluate(this, context);
  }

  /**
   * Static access to evaluation of the check tag.
   * 
   * @param check
   *            the CheckTag instance to evaluate.
   * @return true if the check evaluates to true.
   * @throws RegistryException
   */
  public static boolean evaluate(CheckTag check, ConnectionContext cntx) throws RegistryException
  {
    // Without a value expression the check uses the base attribute test.
    if (check.valueExpression == null) {
      return CheckBase.evaluate(check, cntx);
    } else {
      // A non-empty value other than "false" counts as true.
      String value = check.valueExpression.evaluate(cntx);
      // So null, "" and any casing of "false" are false; "0" counts as true.
      return (value != null && !value.equals("") && !value.equalsIgnoreCase("false"));
    }
  }

  /**
   * Returns the check key word name
   */
  @Override
  public String getCheckName()
  {
    return checkName;
  }

  /**
   * Constructor used by class that need to create instances of this object but without
   * a TagElement representation.
   *
   */
  public CheckTag(String name, String attr, String item, String action, String type,
          String options, String params, String valueExpression) throws TagException
  {
    super(name, attr, item, action, type, options, params);
    this.checkName = name;
    // A null value expression keeps the attribute-based evaluation.
    if (valueExpression != null) {
      this.valueExpression = new Expression(valueExpression, null);
    }
  }

  /**
   * Writes generated code for a CodeBuilder, otherwise writes the check name.
   */
  @Override
  public void writeTo(CodeWriter writer) throws RegistryException {
    if (writer instanceof CodeBuilder) {
     super.writeTo((CodeBuilder)writer);
    } else {
      writer.writeName(getCheckName());
    }
  }

  /**
   * Writes code that calls RSBCheckKeyWord.Exec().
   */
  @Override
  protected void writeCode(CodeBuilder builder) throws RegistryException {
    // Opens an if block that the caller must close.
    builder.write("if (RSBCheckKeyWord.Exec(");
    builder.writeCall("RSBCheckKeyWord", getCheckName(), item, attr, type, options, params, action, valueExpression).write(", ");
    builder.openBlock().write(")) {").indent().newLine();
  }

}

// Stand-in for the B4A HttpUtils2 service module (own code): only used as a field type; httpjob does the work.
package fg.SimpleNote;

public class httputils2service {
}
